package com.torratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
