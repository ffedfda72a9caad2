/*
 * Launches the app as the home screen does, after checking that the launcher entry is the splash
 * activity, and checks where the splash leads. With nothing stored it leads to language selection,
 * and with a language stored it leads to the dashboard 1.5 seconds later. The third test makes the
 * choices on the selection screen, reads them back from the "app_session" preferences, and
 * launches again to see the dashboard in the chosen language.
 */
package com.torratra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.torratra.design.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutLanguageTheLauncherOpensSelectLanguage() {
        Activity splash = launch();
        // With no language stored, the splash must start the selection screen and finish itself.
        assertEquals(SelectLanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withLanguageTheDashboardOpensAfterOneAndAHalfSeconds() {
        Screens.choose(12, 1);
        long start = SystemClock.uptimeMillis();
        Activity splash = launch();
        // Opening the screen itself moves the clock on a few frames: wait from the start.
        idleFor(start + 1499 - SystemClock.uptimeMillis());
        // At 1499 ms after start nothing has been started yet; one more millisecond, reaching
        // 1500, must start the dashboard, which pins the delay to exactly 1500 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1);
        assertEquals(Design_DashBoardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void chosenIdsAreKeptInPreferencesAndReadOnTheNextStart() {
        Activity select = Screens.follow(launch());
        ((Spinner) select.findViewById(R.id.select_sp_state)).setSelection(2); // Rajasthan, 36
        // Lets the state spinner's selection, which Android delivers through the main looper,
        // reach its listener before the language spinner is set.
        Screens.idle();
        ((Spinner) select.findViewById(R.id.select_sp_langsuge)).setSelection(2); // हिंदी, 3
        select.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();

        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("app_session", Context.MODE_PRIVATE);
        // Position 2 in each spinner must store the ids 36 and 3, not the positions, as the inline
        // comments record.
        assertEquals(36, stored.getInt("stateId", 0));
        assertEquals(3, stored.getInt("languageId", 0));

        Activity splash = launch();
        // 1500 ms is exactly the splash delay timed in the test above.
        idleFor(1500);
        Activity dashboard = Screens.follow(splash);
        assertEquals("सीखें", ((TextView) dashboard.findViewById(R.id.tvLearn)).getText().toString());
        // With Hindi chosen, the Learn label must read in Hindi while the llLearn layout stays
        // gone.
        assertEquals(View.GONE, dashboard.findViewById(R.id.llLearn).getVisibility());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's fake clock by the given time, running every task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app's launcher activity, as the home screen does. */
    private static Activity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // Fails early if the manifest's launcher is no longer the splash screen, since every test
        // here starts from it.
        assertEquals(Design_SplashActivity.class.getName(), launcher.activityInfo.name);
        return Screens.open(Design_SplashActivity.class, launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
    }
}
