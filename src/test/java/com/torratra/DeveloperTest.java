/*
 * Opens the developer screen from the dashboard's menu in English (language 1) and Gujarati
 * (language 2), then checks its title, maker name and store links. For Gujarati the expected title
 * is read from TitleDatabase.
 */
package com.torratra;

import static com.torratra.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.torratra.constants.AppConstants;
import com.torratra.database.TitleDatabase;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_DeveloperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {

    @Test
    public void developerMenuShowsTheMakerAndStoreLinksWithLocalizedTitle() {
        Activity english = openFromDashboard(1);
        assertEquals("Developer", english.getTitle().toString());
        assertEquals("Sample App Studio", text(english, R.id.developer_tv_maker));
        assertEquals(AppConstants.playStoreUrl, text(english, R.id.developer_tv_playstore));
        assertEquals(AppConstants.appStoreUrl, text(english, R.id.developer_tv_appstore));

        Activity gujarati = openFromDashboard(2);
        String expected = new TitleDatabase(gujarati).getTitleByLanguageAndControl(2, "menuDeveloper");
        // Fixing the literal means a changed or missing database row fails the test instead of
        // being compared against itself.
        assertEquals("ડેવલપર", expected);
        // toString drops the font span, so only the title text is compared.
        assertEquals(expected, gujarati.getTitle().toString());
        assertEquals("Sample App Studio", text(gujarati, R.id.developer_tv_maker));
    }

    /**
     * Uses state 12 each time. clickMenuItem returns true only when the menu handled the click,
     * and follow gives the screen that was started.
     */
    private static Activity openFromDashboard(int languageId) {
        Screens.choose(12, languageId);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.menuDeveloper));
        Activity developer = Screens.follow(dashboard);
        assertTrue(developer instanceof Design_DeveloperActivity);
        return developer;
    }

}
