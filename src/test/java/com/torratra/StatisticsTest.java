/*
 * Opens the statistics screen from the dashboard and taps each of its three items. Each tap must
 * start the HTML screen with its asset page URL and the "Statistics" title, and the named asset
 * must exist.
 */
package com.torratra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_HTMLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Job 13: the statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void eachItemOpensItsPage() throws IOException {
        Screens.choose(12, 1);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llStatistics).performClick();
        Activity screen = Screens.follow(dashboard);
        assertEquals("Statistics", screen.getTitle().toString());

        // items, labels and pages are parallel arrays: index i is one item's view id, expected
        // label and asset file name, spellings included.
        int[] items = {R.id.statistics_tv_drivinglicence, R.id.statistics_tv_vehicalpopullation,
                R.id.statistics_tv_roadaccidents};
        String[] labels = {"Driving Licence", "Vehicle Population", "Road Accidents"};
        String[] pages = {"Stastics_DrivindLicense.html", "Stastastics_Vehicle Populations.html",
                "Statastics_RoadAccidents.html"};
        for (int i = 0; i < items.length; i++) {
            TextView item = screen.findViewById(items[i]);
            assertEquals(labels[i], item.getText().toString());
            item.performClick();

            // Taking the intent removes it from the queue, so each pass sees only the activity its
            // own click started.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(Design_HTMLActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("file:///android_asset/" + pages[i], next.getStringExtra("html"));
            assertEquals("Statistics", next.getStringExtra("title"));
            screen.getAssets().open(pages[i]).close(); // throws when the page is missing
        }
    }
}
