/*
 * Opens AlertActivity with each "activity" extra it handles and checks the dialog it shows. The
 * checks cover texts taken from the title table in the session language, which buttons are
 * visible, what each button starts, whether the prompt finishes, and that the language prompts
 * store the chosen name. press always acts on the latest dialog, so it must come right after the
 * open it belongs to. shown turns each expected control into text, and assertButton checks a
 * button's visibility and label against it.
 */
package com.torratra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.torratra.database.TitleDatabase;
import com.torratra.design.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    /**
     * Shorthand for the dialog's positive and negative button ids used across the tables.
     */
    private static final int YES = DialogInterface.BUTTON_POSITIVE;
    private static final int NO = DialogInterface.BUTTON_NEGATIVE;

    @Test
    public void eachPromptShowsItsTextsInTheSessionLanguage() {
        // Language 2 is chosen because shown reads title rows for language 2; the two must agree.
        Screens.choose(12, 2);
        // "activity" extra, then MST_Title controls of title, message, yes and no ("@" = app string, null = none)
        String yes = "alertViewAllAnsPositiveOption", no = "alertViewAllAnsNegativeOption";
        // A row lists the extra, then the title, message, yes and no controls. A null entry
        // expects empty text: no title, or a hidden button.
        String[][] prompts = {
                {"testexit", "alertTitleExit", "alertExit", "@ok", "@dismiss"},
                {"dashboard", "alertInternetTitle", "alertInternetMsg", "@ok", null},
                {"languageEnglish", "alertLanguageTitle", "alertLanguageMsgEng", yes, no},
                {"languageHindi", "alertLanguageTitle", "alertLanguageMsgHin", yes, no},
                {"languageGujarati", "alertLanguageTitle", "alertLanguageMsgGuj", yes, no},
                {"rules", null, "alertRules", "alertOk", null},
                {"markedrules", null, "alertRules", "alertOk", null},
                {"viewanswer", null, "alertViewAllAns", yes, no},
        };
        for (String[] prompt : prompts) {
            AlertActivity alert = open(prompt[0]);
            // The latest dialog is the one this iteration's open just showed.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt[0], dialog.isShowing());
            // prompt[0] is the failure message, naming the row that broke.
            assertEquals(prompt[0], shown(alert, prompt[1]), shadowOf(dialog).getTitle().toString());
            assertEquals(prompt[0], shown(alert, prompt[2]), shadowOf(dialog).getMessage().toString());
            assertButton(prompt[0], shown(alert, prompt[3]), dialog.getButton(YES));
            assertButton(prompt[0], shown(alert, prompt[4]), dialog.getButton(NO));
        }
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Screens.choose(12, 1);
        // "activity" extra, button, screen it opens (null = none), with FLAG_ACTIVITY_CLEAR_TOP, prompt finishes
        Object[][] cases = {
                {"testexit", YES, Design_GiveTestActivity.class, true, true},
                {"testexit", NO, null, false, true},
                {"dashboard", YES, null, false, true},
                {"languageEnglish", NO, Design_SettingActivity.class, false, false},
                {"languageHindi", NO, null, false, true},
                {"languageGujarati", NO, null, false, true},
                {"rules", YES, Design_LearnActivity.class, true, true},
                {"markedrules", YES, Design_MarkedFromRevisionActivity.class, true, true},
                {"viewanswer", YES, Design_ViewAllAnswerActivity.class, false, true},
                {"viewanswer", NO, Design_GiveTestActivity.class, true, true},
        };
        // c[3] is checked only when a screen is started, and c[4] says whether the prompt
        // finishes. For example, English with No opens settings and the prompt stays open.
        for (Object[] c : cases) {
            // Labels failures as, for example, "testexit no".
            String name = c[0] + " " + (c[1].equals(YES) ? "yes" : "no");
            AlertActivity alert = open((String) c[0]);
            AlertDialog dialog = press((Integer) c[1]);
            // getNextStartedActivity removes the intent and returns null when nothing was started,
            // so each case sees only its own launch.
            Intent next = shadowOf(alert).getNextStartedActivity();
            if (c[2] == null) {
                assertNull(name, next);
            } else {
                assertEquals(name, ((Class<?>) c[2]).getName(), next.getComponent().getClassName());
                assertEquals(name, c[3], (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            }
            assertEquals(name, c[4], alert.isFinishing());
            // Any button press must close the dialog, whether or not a screen starts.
            assertFalse(name, dialog.isShowing());
        }
    }

    @Test
    public void languagePromptYesStoresTheNameAndOpensTheDashboard() {
        Screens.choose(12, 1);
        String[][] prompts = {{"languageEnglish", "English"}, {"languageHindi", "हिंदी"}, {"languageGujarati", "ગુજરાતી"}};
        for (String[] prompt : prompts) {
            // A marker value is written first, so the assertion proves the Yes press stored the
            // name rather than an earlier loop or choose.
            preferences().edit().putString("eng", "none").commit();
            AlertActivity alert = open(prompt[0]);
            press(YES);
            assertEquals(prompt[1], preferences().getString("eng", null));
            Intent next = shadowOf(alert).getNextStartedActivity();
            assertEquals(prompt[0], Design_DashBoardActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(prompt[0], alert.isFinishing());
        }
    }

    private static AlertActivity open(String activity) {
        // The "activity" extra decides which prompt the activity builds.
        return Screens.open(AlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlertActivity.class).putExtra("activity", activity));
    }

    private static AlertDialog press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        Screens.idle();
        return dialog;
    }

    private static SharedPreferences preferences() {
        // Same preferences file and "eng" key that Screens.choose writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("file_name", Context.MODE_PRIVATE);
    }

    /** The text a person should see for a control: its MST_Title row in language 2, an app string, or none. */
    private static String shown(AlertActivity alert, String control) {
        // Null means no text is expected. The empty string then reads as a hidden button or an
        // empty title.
        if (control == null) {
            return "";
        }
        if (control.startsWith("@")) {
            // "@ok" looks up the app string resource named "ok" by name.
            return alert.getString(alert.getResources().getIdentifier(control.substring(1), "string", alert.getPackageName()));
        }
        String text = new TitleDatabase(alert).getTitleByLanguageAndControl(2, control);
        // A missing or empty row would wrongly pass as a hidden button, so every named control
        // must have text.
        assertFalse(control, text.isEmpty());
        return text;
    }

    private static void assertButton(String prompt, String text, Button button) {
        // A button is visible exactly when text is expected for it.
        assertEquals(prompt, !text.isEmpty(), button.getVisibility() == View.VISIBLE);
        if (!text.isEmpty()) {
            assertEquals(prompt, text, button.getText().toString());
        }
    }
}
