package com.torratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torratra.util.AppSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the person's choice of state and language, and opening and following
 * screens the way the app starts them.
 */
public final class Screens {
    static final String[] LANGUAGE_NAMES = {"", "English", "ગુજરાતી", "हिंदी"};

    private Screens() {
    }

    /**
     * Stores the choice where the screens read it: the ids in AppSession, and the language's name
     * under "eng", as AlertActivity and the language buttons screen store it.
     */
    static void choose(int stateId, int languageId) {
        AppSession.getInstance().setStateId(stateId);
        AppSession.getInstance().setLanguageId(languageId);
        RuntimeEnvironment.getApplication().getSharedPreferences("file_name", Context.MODE_PRIVATE)
                .edit().putString("eng", LANGUAGE_NAMES[languageId]).commit();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the given one started last, as Android would. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that the TextView with this id shows. */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view with this id and runs what the click posted. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The page the pager stands on (laid out at currentItem * width), or null. */
    static View shownPage(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
