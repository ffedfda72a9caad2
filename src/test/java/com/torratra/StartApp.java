/*
 * Drives the app from its launcher entry with no scripted choices. Each screen is built and
 * printed, given two seconds of main-looper time, and replaced by whatever activity it started in
 * that time, until a screen starts nothing. Only the select-language screen is acted on: submit is
 * pressed with its spinners as they open.
 */
package com.torratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratra.design.SelectLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host here: Robolectric starts the launcher activity as Android does, then
 * this follows each screen it opens (splash, select state and language, and after a submit the
 * dashboard), printing each screen's class, title and visible texts. Run it with the README's
 * start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Asking only for the app's own package keeps launchers of other installed packages out of
        // the result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // The first resolved launcher becomes an explicit component, which open needs in order to
        // load the activity class by name.
        Intent intent = launch.setClassName(launchers.get(0).activityInfo.packageName,
                launchers.get(0).activityInfo.name);
        Activity screen = open(intent);
        while (screen != null) {
            // This screen starts nothing until submit is pressed, so without the click the walk
            // would stop here.
            if (screen instanceof SelectLanguageActivity) {
                screen.findViewById(R.id.btnSubmit).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Two seconds of fake time covers the splash screen's delayed start of the next
            // screen, which StartTest pins at 1.5 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // getNextStartedActivity also removes the intent from the queue, so each started
            // screen is opened once.
            screen = next == null ? null : open(next);
        }
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible, so
            // its texts are in place before they are read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("screen: " + type.getSimpleName());
            System.out.println("  title: " + activity.getTitle());
            System.out.println("  texts: " + texts);
            return activity;
        } catch (ClassNotFoundException e) {
            // The checked exception is rewrapped so start needs no throws clause; it arises only
            // if a started class cannot be loaded.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first walk in layout order. A view that is invisible or gone is skipped with its whole
     * subtree, and empty texts are left out; button labels count too, as Button extends TextView.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
