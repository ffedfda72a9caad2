/*
 * Tests the FAQ screen. Reached from the dashboard tile in English, each of six topics shows its
 * label and starts Design_HTMLActivity with an asset page URL and the title "FAQ"; each page file
 * is also opened to prove it is bundled. In Hindi (language 3) the screen title is translated,
 * while the started intent's title extra is the key "btnFAQ" rather than text.
 */
package com.torratra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_FAQActivity;
import com.torratra.design.Design_HTMLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Job 15: the FAQ screen. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void eachTopicOpensItsPage() throws IOException {
        Screens.choose(12, 1);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llFaq).performClick();
        Activity screen = Screens.follow(dashboard);
        assertEquals("FAQ", screen.getTitle().toString());

        // topics, labels and pages are parallel arrays, so index i pairs a view with its label and
        // its page file.
        int[] topics = {R.id.faq_tv_learninglicence, R.id.faq_tv_drivinglicence, R.id.faq_tv_registrationofvehical,
                R.id.faq_tv_fitnesofvehicle, R.id.faq_tv_permit, R.id.faq_tv_puc};
        String[] labels = {"Learning Licence", "Driving Licence", "Registration of Vehicle",
                "Fitness of Vehicle", "Permit", "PUC"};
        String[] pages = {"LearningLicenceFAQ.html", "DrivingLicenceFAQ.html", "RegistrationofVehicleFAQ.html",
                "FitnessofVehicleFAQ.html", "PermitFAQ.html", "PUCFAQ.html"};
        for (int i = 0; i < topics.length; i++) {
            TextView topic = screen.findViewById(topics[i]);
            assertEquals(labels[i], topic.getText().toString());
            topic.performClick();

            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(Design_HTMLActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("file:///android_asset/" + pages[i], next.getStringExtra("html"));
            assertEquals("FAQ", next.getStringExtra("title"));
            screen.getAssets().open(pages[i]).close(); // throws when the page is missing
        }
    }

    @Test
    public void hindiScreenPassesTheTitleKey() {
        Screens.choose(12, 3);
        // This opens the screen directly, without going through the dashboard.
        Activity screen = Screens.open(Design_FAQActivity.class);
        assertEquals("अक्सर पूछे जाने वाले प्रश्न", screen.getTitle().toString());

        screen.findViewById(R.id.faq_tv_puc).performClick();

        // In Hindi the extra carries the title key, not the translated text that the English run
        // passes.
        assertEquals("btnFAQ", shadowOf(screen).getNextStartedActivity().getStringExtra("title"));
    }
}
