/*
 * Robolectric tests of the dashboard. They check that in Gujarati the tile labels and menu come
 * from TitleDatabase and use the Lohit-Gujarati font, and that two tiles hide for states 20 and
 * 36. They also check that the tiles, menu items and share button start their screens, and that
 * back needs a second press within three seconds. Offline, "Other apps" must open AlertActivity.
 * TILES, LABELS and CONTROLS are parallel arrays, so index i pairs a tile with its label view and
 * its title key.
 */
package com.torratra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torratra.constants.AppConstants;
import com.torratra.database.TitleDatabase;
import com.torratra.design.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the dashboard's System.currentTimeMillis() reads Robolectric's clock.
@Config(instrumentedPackages = "com.torratra.design")
public class DashboardTest {
    /**
     * Reordering this array means reordering LABELS, CONTROLS and the screens array in
     * tilesOpenTheirScreens to match.
     */
    private static final int[] TILES = {R.id.llLearn, R.id.llPractice, R.id.llMoketest, R.id.llMarkedforrevision,
            R.id.llRtooffice, R.id.llProcess, R.id.llStatistics, R.id.llForms, R.id.llFaq};
    private static final int[] LABELS = {R.id.tvLearn, R.id.tvPractice, R.id.tvMocktest, R.id.tvMarkforrevision,
            R.id.tvRtooffice, R.id.tvProcess, R.id.tvStatistics, R.id.tvForms, R.id.tvFaq};
    private static final String[] CONTROLS = {"btnLearn", "btnPractice", "btnTest", "btnMarkedQ", "btnRTO",
            "btnProcess", "btnStatistics", "btnForms", "btnFAQ"};

    @Test
    public void gujaratiShowsNineTilesAndMenuFromMstTitleInGujaratiFont() {
        Screens.choose(12, 2);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        TitleDatabase titles = new TitleDatabase(dashboard);
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(View.VISIBLE, dashboard.findViewById(TILES[i]).getVisibility());
            TextView label = dashboard.findViewById(LABELS[i]);
            String expected = titles.getTitleByLanguageAndControl(2, CONTROLS[i]);
            // A non-empty expected value stops an empty label from passing against an empty
            // database row.
            assertFalse(expected.isEmpty());
            assertEquals(expected, label.getText().toString());
            // The Robolectric shadow typeface gives the asset path as its family name, so this
            // checks which font file each label uses.
            assertEquals("Lohit-Gujarati.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
        }
        assertEquals(titles.getTitleByLanguageAndControl(2, "actionBar"), dashboard.getTitle().toString());
        // The toolbar is found by its type in the decor view, and its menu holds the inflated
        // options.
        Menu menu = ((Toolbar) find(dashboard.getWindow().getDecorView(), v -> v instanceof Toolbar)).getMenu();
        int[] items = {R.id.menuLanguage, R.id.menuOtherApps, R.id.menuDeveloper};
        String[] controls = {"menuLanguage", "menuOtherApps", "menuDeveloper"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(titles.getTitleByLanguageAndControl(2, controls[i]), menu.findItem(items[i]).getTitle().toString());
        }
    }

    @Test
    public void learnAndMarkedTilesAreHiddenOnlyForStates20And36() {
        // State 12 is the control case, where both tiles stay visible, while states 20 and 36
        // expect GONE.
        int[] states = {20, 36, 12};
        for (int state : states) {
            Screens.choose(state, 1);
            Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
            int expected = state == 12 ? View.VISIBLE : View.GONE;
            assertEquals("state " + state, expected, dashboard.findViewById(R.id.llLearn).getVisibility());
            assertEquals("state " + state, expected, dashboard.findViewById(R.id.llMarkedforrevision).getVisibility());
            // Practice has to stay visible in every state, so only the two named tiles are hidden.
            assertEquals("state " + state, View.VISIBLE, dashboard.findViewById(R.id.llPractice).getVisibility());
        }
    }

    @Test
    public void tilesOpenTheirScreens() {
        Screens.choose(12, 2);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        Class<?>[] screens = {Design_LearnActivity.class, Design_PracticeQuestionsActivity.class,
                Design_GiveTestActivity.class, Design_MarkedFromRevisionActivity.class, Design_RTOOfficeActivity.class,
                Design_ProcessActivity.class, Design_StatisticsActivity.class, Design_FormActivity.class,
                Design_FAQActivity.class};
        for (int i = 0; i < TILES.length; i++) {
            dashboard.findViewById(TILES[i]).performClick();
            Screens.idle();
            // getNextStartedActivity takes the oldest recorded intent, so each click's intent is
            // read before the next click.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the Learn and Marked-for-revision tiles pass their label as an extra. Every
            // other tile's intent must have no such extra, so it reads as null.
            boolean passesLabel = TILES[i] == R.id.llLearn || TILES[i] == R.id.llMarkedforrevision;
            String label = ((TextView) dashboard.findViewById(LABELS[i])).getText().toString();
            assertEquals(passesLabel ? label : null, next.getStringExtra("selectedLangauge"));
        }
    }

    @Test
    public void backPressShowsHintAndASecondWithinThreeSecondsLeaves() throws Exception {
        // Resets the back-press time left by earlier tests; without this the first press could
        // finish the dashboard at once.
        forgetEarlierBackPresses();
        Screens.choose(12, 1);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.onBackPressed();
        Screens.idle();
        // The hint is looked for as shown text anywhere in the window.
        assertNotNull(find(dashboard.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Press Again To Exit")));
        assertFalse(dashboard.isFinishing());
        // Example: press 1 is at t, so it shows the hint. Press 2 is at t+4 s, past the 3 s
        // window, so it only shows the hint again. Press 3 is at t+6 s, 2 s after press 2, so the
        // dashboard finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        dashboard.onBackPressed();
        Screens.idle();
        assertFalse(dashboard.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dashboard.onBackPressed();
        Screens.idle();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        Screens.choose(12, 1);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        assertEquals(SelectLanguageActivity.class.getName(), started(dashboard, R.id.menuLanguage).getComponent().getClassName());
        assertEquals(Design_DeveloperActivity.class.getName(), started(dashboard, R.id.menuDeveloper).getComponent().getClassName());
        Intent share = started(dashboard, R.id.menuShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(AppConstants.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
        Screens.click(dashboard, R.id.design_dashboard_fab_share);
        // The share button must start the same intent as the menu's share item. filterEquals
        // compares action, data, type, class and categories, but not extras.
        assertTrue(share.filterEquals(shadowOf(dashboard).getNextStartedActivity()));
        Intent market = started(dashboard, R.id.menuOtherApps);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market: scheme opens a Play Store search for the publisher.
        assertEquals(Uri.parse("market://search?q=pub:Sample+App+Studio"), market.getData());
    }

    @Test
    public void otherAppsOfflineOpensTheDashboardPrompt() {
        Screens.choose(12, 1);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        // A null active network is what ConnectivityManager reports when there is no connection.
        shadowOf(dashboard.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent prompt = started(dashboard, R.id.menuOtherApps);
        assertEquals(AlertActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("dashboard", prompt.getStringExtra("activity"));
    }

    /**
     * Fails the test if the menu click was not handled. It then runs pending main-looper work
     * before reading the intent that was started.
     */
    private static Intent started(Activity activity, int menuItem) {
        assertTrue(shadowOf(activity).clickMenuItem(menuItem));
        Screens.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * lastBackPressTime is static, so it outlives earlier tests, and is compared with the wall clock
     * (System.currentTimeMillis() is not Robolectric's clock in app code): forget earlier presses, and move
     * Robolectric's clock past the 3 s window too, for when the app uses SystemClock.
     */
    private static void forgetEarlierBackPresses() throws Exception {
        // lastBackPressTime is a private static field, so it is reached by reflection.
        Field last = Design_DashBoardActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        // The receiver is null because the field is static, and 0 means no earlier press.
        last.setLong(null, 0);
        // Ten seconds on Robolectric's clock is well past the three-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The first shown view in the tree that matches, or null. */
    private static View find(View view, Predicate<View> match) {
        // A view that is not VISIBLE hides its whole subtree, so it is skipped without testing it
        // or its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        } else if (match.test(view)) {
            return view;
        }
        // The instanceof check in the loop condition lets plain views return null without being
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
