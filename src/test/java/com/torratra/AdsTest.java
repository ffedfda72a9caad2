/*
 * Robolectric tests that the dashboard and eight other screens each hold exactly one AdView in
 * adView_container, and that a banner holding no ad takes no height. On the dashboard the test
 * also checks that the labels and the FAQ tile stay shown next to the banner. A second test goes
 * from the dashboard's Learn tile to the next screen and checks that pressing back finishes that
 * screen without starting another one.
 */
package com.torratra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.torratra.design.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void screensWithAnAdContainerGetOneBannerAndKeepTheirViews() {
        // State 12 with language 1, the English choice, so the labels read "Learn" and "FAQ".
        Screens.choose(12, 1);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        assertOneBanner(dashboard);
        assertEquals("Learn", ((TextView) dashboard.findViewById(R.id.tvLearn)).getText().toString());
        assertEquals("FAQ", ((TextView) dashboard.findViewById(R.id.tvFaq)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llFaq).getVisibility());
        // A positive height means the FAQ tile still got space in the layout beside the banner
        // container.
        assertTrue(dashboard.findViewById(R.id.llFaq).getHeight() > 0);
        Class<?>[] others = {SelectLanguageActivity.class, Design_DeveloperActivity.class, Design_LearnActivity.class,
                Design_GiveTestActivity.class, Design_ProcessActivity.class, Design_StatisticsActivity.class,
                Design_FAQActivity.class, Design_SettingActivity.class};
        // Each screen is opened on its own with the same state and language as the dashboard.
        for (Class<?> screen : others) {
            assertOneBanner(Screens.open(screen.asSubclass(Activity.class)));
        }
    }

    @Test
    public void backOnAScreenWithAnInterstitialJustFinishes() {
        Screens.choose(12, 1);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llLearn).performClick();
        Screens.idle();
        // follow gives the activity that the dashboard's click started.
        Activity learn = Screens.follow(dashboard);
        learn.onBackPressed();
        Screens.idle();
        assertTrue(learn.isFinishing());
        // null means that pressing back started no other screen.
        assertNull(shadowOf(learn).getNextStartedActivity());
    }

    /**
     * The screen's class name is the assertion message, so a failure names the screen that broke.
     */
    private static void assertOneBanner(Activity screen) {
        ViewGroup container = screen.findViewById(R.id.adView_container);
        assertEquals(screen.getClass().getSimpleName(), 1, container.getChildCount());
        assertTrue(screen.getClass().getSimpleName(), container.getChildAt(0) instanceof AdView);
        // laid out at the default size, the banner that holds no ad leaves the screen to its content
        assertEquals(screen.getClass().getSimpleName(), 0, container.getHeight());
        // The parent still has height, so only the empty banner collapsed, not the screen's
        // content.
        assertTrue(screen.getClass().getSimpleName(), ((View) container.getParent()).getHeight() > 0);
    }
}
