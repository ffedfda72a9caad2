/*
 * Checks that the Process screen lists the licence processes in order and that tapping each one
 * opens the HTML screen with the matching asset page and title. The first test reaches the list
 * from the dashboard tile in English and walks every row. The second opens the list directly in
 * Gujarati, language 2, and checks that the title travels as a key and is shown translated.
 */
package com.torratra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_HTMLActivity;
import com.torratra.design.Design_ProcessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Job 12 (the process screen) and job 16 (the HTML page it opens). */
@RunWith(RobolectricTestRunner.class)
public class ProcessTest {

    /**
     * TITLES and PAGES are parallel: row i's label and the asset file it must open. Some file
     * names contain spaces and are used verbatim in the URL.
     */
    private static final String[] TITLES = {
            "New Driving License",
            "Addition of another category in the existing driving license",
            "Renewal of Driving License",
            "For change in details of driving license or obtaining a duplicate",
            "International Driving License or Permit",
            "Driving Licenses delivered"};
    private static final String[] PAGES = {
            "NewDrivingLicense.html",
            "ProcessLicense_Additionofanothercategoryintheexistingdrivinglicense.html",
            "ProcessLicenseRenewalofDrivingLicense.html",
            "ProcessLicense_For change in details of driving license or obtaining a duplicate.html",
            "ProcessLicense_International Driving License or Permit.html",
            "ProcessLicense_Driving Licenses delivered.html"};

    @Test
    public void eachProcessOpensItsPageWithTheTitle() throws IOException {
        Screens.choose(12, 1);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llProcess).performClick();
        Activity screen = Screens.follow(dashboard);
        ListView list = screen.findViewById(R.id.process_lv);

        // The adapter must hold exactly as many rows as there are expected titles, so each row is
        // checked against a page.
        assertEquals(TITLES.length, list.getAdapter().getCount());
        for (int i = 0; i < TITLES.length; i++) {
            // Each row is built fresh from the adapter with a null convertView, so rows off screen
            // are checked as well.
            View row = list.getAdapter().getView(i, null, list);
            TextView label = row.findViewById(R.id.list_process_tv_allprocess);
            assertEquals(TITLES[i], label.getText().toString());

            // performItemClick fires the list's listener as a tap would. peekNextStartedActivity
            // leaves the intent queued so follow can still open it.
            list.performItemClick(row, i, list.getItemIdAtPosition(i));
            Intent next = shadowOf(screen).peekNextStartedActivity();
            assertEquals(Design_HTMLActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("file:///android_asset/" + PAGES[i], next.getStringExtra("html"));
            screen.getAssets().open(PAGES[i]).close(); // throws when the page is missing

            // follow takes the queued intent, so the next loop's peek sees only the next row's
            // launch.
            Activity page = Screens.follow(screen);
            WebView webView = page.findViewById(R.id.html_wv);
            assertEquals("file:///android_asset/" + PAGES[i], shadowOf(webView).getLastLoadedUrl());
            assertEquals("Process of Driving Licence", page.getTitle().toString());
        }
    }

    @Test
    public void gujaratiPageShowsTheTranslatedTitle() {
        Screens.choose(12, 2);
        Activity screen = Screens.open(Design_ProcessActivity.class);
        ListView list = screen.findViewById(R.id.process_lv);
        // The id passed is 0 because the check reads only the started intent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The extra carries a title-table key, not text, and the HTML screen turns it into the
        // session language's title.
        assertEquals("ActionbarProcess", shadowOf(screen).peekNextStartedActivity().getStringExtra("title"));
        Activity page = Screens.follow(screen);

        assertEquals("ડ્રાઇવિંગ લાઇસન્સની પ્રક્રિયા", page.getTitle().toString());
        assertEquals("file:///android_asset/NewDrivingLicense.html",
                shadowOf((WebView) page.findViewById(R.id.html_wv)).getLastLoadedUrl());
    }
}
