/*
 * Opens the settings screen under each of the three languages and checks its labels and which
 * radio is checked. It then taps each radio in turn and follows the confirmation through
 * AlertActivity's dialog to the stored preference and the dashboard. RADIOS and the expected-text
 * arrays are indexed by the same 1-based language number the tests pass to Screens.choose.
 */
package com.torratra;

import static com.torratra.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torratra.design.AlertActivity;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: the settings screen and its language prompts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Slot 0 holds no view id; it pads the array so RADIOS[1] to RADIOS[3] line up with language
     * numbers 1, 2 and 3, the English, Gujarati and Hindi radios.
     */
    private static final int[] RADIOS = {0, R.id.design_setting_rb_english, R.id.design_setting_rb_gujarati,
            R.id.design_setting_rb_hindi};

    @Test
    public void showsTheRadiosAndChecksTheStoredLanguage() {
        // Index 0 is empty for the same reason as in RADIOS, and each entry is the heading
        // expected under that language. The three radio labels stay in their own scripts whatever
        // the language.
        String[] select = {"", "Select language", "ભાષા પસંદ કરો", "भाषा चुनें"};
        for (int language = 1; language <= 3; language++) {
            Screens.choose(12, language);
            Activity screen = Screens.open(Design_SettingActivity.class);

            assertEquals("English", text(screen, R.id.design_setting_rb_english));
            assertEquals("ગુજરાતી", text(screen, R.id.design_setting_rb_gujarati));
            assertEquals("हिंदी", text(screen, R.id.design_setting_rb_hindi));
            assertEquals(select[language], text(screen, R.id.design_setting_tv_selectlanguage));
            for (int other = 1; other <= 3; other++) {
                // Exactly one radio may be checked: for language 2, radio 2 must be checked and
                // radios 1 and 3 not. The message names both numbers so a failure shows which pair
                // broke.
                assertEquals("language " + language + ", radio " + other, other == language,
                        ((RadioButton) screen.findViewById(RADIOS[other])).isChecked());
            }
        }
    }

    @Test
    public void eachRadioPromptsAndYesStoresTheLanguage() {
        Screens.choose(12, 1);
        String[] prompts = {"", "languageEnglish", "languageGujarati", "languageHindi"};
        String[] messages = {"", "Do you want to switch the app language to English?",
                "Do you want to switch the app language to Gujarati?",
                "Do you want to switch the app language to Hindi?"};
        for (int language = 1; language <= 3; language++) {
            Activity screen = Screens.open(Design_SettingActivity.class);
            screen.findViewById(RADIOS[language]).performClick();

            // Peeking reads the started intent without removing it, so it is still queued when
            // Screens.follow opens the prompt below.
            Intent prompt = shadowOf(screen).peekNextStartedActivity();
            assertEquals(AlertActivity.class.getName(), prompt.getComponent().getClassName());
            assertEquals(prompts[language], prompt.getStringExtra("activity"));
            Activity alert = Screens.follow(screen);
            // The prompt is shown as an Android AlertDialog, so its message and buttons can be
            // read and pressed directly.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(messages[language], shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work that the Yes press posts to the main looper before its effects are
            // checked.
            Screens.idle();

            // Yes must store the language's name from Screens.LANGUAGE_NAMES under key "eng" in
            // the "file_name" preferences, start the dashboard and finish the prompt.
            assertEquals(Screens.LANGUAGE_NAMES[language], alert.getSharedPreferences("file_name",
                    Context.MODE_PRIVATE).getString("eng", null));
            assertEquals(Design_DashBoardActivity.class.getName(),
                    shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
            assertTrue(alert.isFinishing());
        }
    }

}
