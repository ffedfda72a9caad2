/*
 * Tests the forms screen. Its language spinner lists English, Gujarati and Hindi, and its list
 * shows the forms for the chosen state and language. Choosing another spinner entry reloads the
 * list, and a row's download icon queues that form's PDF with DownloadManager. The first test also
 * checks that opening the screen asks for storage write permission. The helpers read spinner and
 * list text by asking the adapters for fresh views instead of the ones on screen.
 */
package com.torratra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_FormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 14: the forms screen. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {

    @Test
    public void formsTileListsTheFormsOfTheLanguageAndState() {
        // State 20 in English, reached through the dashboard's Forms tile.
        Screens.choose(20, 1);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llForms).performClick();
        Activity screen = Screens.follow(dashboard);
        // Runs pending main-looper work so anything posted while the forms load has finished
        // before the list is read.
        Screens.idle();

        assertEquals(Arrays.asList("English", "ગુજરાતી", "हिंदी"), spinnerNames(screen));
        assertEquals(Arrays.asList(
                "Form 1 - Application-cum-declaration as to physical fitness",
                "Form 2 - Application for learner's licence",
                "Form 4 - Application for licence to drive a motor vehicle"), shownForms(screen));
        // Only WRITE_EXTERNAL_STORAGE may be in the last permission request.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // a dismissed permission dialog answers with empty arrays
        screen.onRequestPermissionsResult(1, new String[0], new int[0]);
    }

    @Test
    public void pickingAnotherLanguageListsItsForms() {
        // State 36 starts in English, and the selection below switches the list.
        Activity screen = openForms(36);

        ((Spinner) screen.findViewById(R.id.form_sp_langauge)).setSelection(2);
        // Lets the spinner's selection callback and the list reload run before the rows are read.
        Screens.idle();

        // Spinner index 2 is Hindi, given the order checked in the first test.
        assertEquals(Arrays.asList(
                "फ़ॉर्म 1 - शारीरिक फ़िटनेस के बारे में आवेदन और घोषणा",
                "फ़ॉर्म 2 - लर्नर लाइसेंस के लिए आवेदन",
                "फ़ॉर्म 4 - मोटर वाहन चलाने के लाइसेंस के लिए आवेदन"), shownForms(screen));
    }

    @Test
    public void downloadIconQueuesThePdf() {
        Activity screen = openForms(20);

        // Row 1 is "Form 2", the second form in state 20's English list.
        row(screen, 1).findViewById(R.id.list_forms_download).performClick();

        ShadowDownloadManager downloads = shadowOf(screen.getSystemService(DownloadManager.class));
        // Exactly one request means one click queues one download.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0); // the first id given
        // The request must use the row's form URL, the form name as its title and the PDF MIME
        // type.
        assertEquals("http://forms.example.in/mh/en/form2.pdf", shadowOf(request).getUri().toString());
        assertEquals("Form 2 - Application for learner's licence", shadowOf(request).getTitle().toString());
        assertEquals("application/pdf", shadowOf(request).getMimeType().toString());
    }

    private static Activity openForms(int stateId) {
        Screens.choose(stateId, 1);
        Activity screen = Screens.open(Design_FormActivity.class);
        Screens.idle();
        return screen;
    }

    private static List<String> spinnerNames(Activity screen) {
        Spinner spinner = screen.findViewById(R.id.form_sp_langauge);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // A null convertView makes the adapter build a new view for each item, so off-screen
            // items are read too.
            View item = spinner.getAdapter().getView(i, null, spinner);
            names.add(((TextView) item.findViewById(R.id.list_state_tv_langaugename)).getText().toString());
        }
        return names;
    }

    /**
     * Builds a new view for the row at the given position, whether or not it is on screen.
     */
    private static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.form_lv);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Collects each row's form name in adapter order.
     */
    private static List<String> shownForms(Activity screen) {
        ListView list = screen.findViewById(R.id.form_lv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(screen, i).findViewById(R.id.list_forms_tv_formname)).getText().toString());
        }
        return names;
    }
}
