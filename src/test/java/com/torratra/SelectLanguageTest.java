/*
 * Checks the state and language picker. Choosing Maharashtra and Hindi stores state 20 and
 * language 3 in AppSession, opens the dashboard and switches later screens to Hindi. Opened from
 * the dashboard menu, the picker starts with the saved choice selected. The Process screen's title
 * serves as the probe for which language is active.
 */
package com.torratra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.torratra.design.*;
import com.torratra.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageTest {
    /**
     * Spinner order, not id order: position 2 is Hindi, which is stored as language id 3.
     */
    private static final String[] LANGUAGES = {"English", "ગુજરાતી", "हिंदी"};

    @Test
    public void pickStateAndLanguageThenSubmitStoresBothAndOpensDashboard() {
        SelectLanguageActivity select = Screens.open(SelectLanguageActivity.class);
        Spinner states = select.findViewById(R.id.select_sp_state);
        Spinner languages = select.findViewById(R.id.select_sp_langsuge);
        assertArrayEquals(new String[]{"Gujarat", "Maharashtra", "Rajasthan"}, shown(states, R.id.list_state_tv_statename));

        // Position 1 is Maharashtra. idle lets the screen fill the language spinner for it.
        states.setSelection(1);
        Screens.idle();
        assertArrayEquals(LANGUAGES, shown(languages, R.id.list_state_tv_langaugename));
        languages.setSelection(2);
        select.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();

        assertEquals(20, AppSession.getInstance().getStateId());
        assertEquals(3, AppSession.getInstance().getLanguageId());
        assertEquals(Design_DashBoardActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());
        // A new Process screen now shows the Hindi title.
        assertEquals("ड्राइविंग लाइसेंस की प्रक्रिया", Screens.open(Design_ProcessActivity.class).getTitle().toString());
    }

    @Test
    public void dashboardLanguageMenuOpensItWithTheSavedChoiceSelected() {
        // State 36 is Rajasthan and language 2 is Gujarati.
        Screens.choose(36, 2);
        Design_DashBoardActivity dashboard = Screens.open(Design_DashBoardActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.menuLanguage);
        Activity select = Screens.follow(dashboard);
        assertTrue(select instanceof SelectLanguageActivity);
        assertEquals("Rajasthan", selected(select.findViewById(R.id.select_sp_state), R.id.list_state_tv_statename));
        assertEquals("ગુજરાતી", selected(select.findViewById(R.id.select_sp_langsuge), R.id.list_state_tv_langaugename));
        ((Spinner) select.findViewById(R.id.select_sp_langsuge)).setSelection(0);
        Screens.click(select, R.id.btnSubmit);
        // Picking position 0, English, and submitting switches the Process title back to English.
        assertEquals("Process of Driving Licence", Screens.open(Design_ProcessActivity.class).getTitle().toString());
    }

    /** The texts of the spinner's entries, as its drop-down shows them. */
    private static String[] shown(Spinner spinner, int textId) {
        String[] texts = new String[spinner.getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            // Each entry is read from its drop-down view, the row the open list shows, built fresh
            // with a null convertView.
            texts[i] = ((TextView) spinner.getAdapter().getDropDownView(i, null, spinner).findViewById(textId)).getText().toString();
        }
        return texts;
    }

    private static String selected(Spinner spinner, int textId) {
        // The spinner's selected view is the row shown in the closed spinner.
        return ((TextView) spinner.getSelectedView().findViewById(textId)).getText().toString();
    }
}
