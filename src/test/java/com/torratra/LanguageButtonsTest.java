/*
 * Checks the language selection screen by opening a fresh screen for each of its three buttons and
 * comparing the button's label with the expected language name. After each click, the name must be
 * stored under "eng" in the "file_name" preferences, and the dashboard must be the next activity
 * started.
 */
package com.torratra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_SelectLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the language buttons screen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageButtonsTest {

    @Test
    public void eachButtonStoresItsLanguageAndOpensTheDashboard() {
        Screens.choose(12, 1);
        int[] buttons = {R.id.selectlanguage_rb_first, R.id.selectlanguage_rb_second, R.id.selectlanguage_rb_third};
        String[] names = {"English", "हिंदी", "ગુજરાતી"};
        for (int i = 0; i < buttons.length; i++) {
            // A new screen on each pass means the started-activity check reads only this button's
            // intent; the stored name is simply overwritten by each click.
            Activity screen = Screens.open(Design_SelectLanguageActivity.class);
            TextView button = screen.findViewById(buttons[i]);
            assertEquals(names[i], button.getText().toString());

            button.performClick();

            assertEquals(names[i], screen.getSharedPreferences("file_name", Context.MODE_PRIVATE)
                    .getString("eng", null));
            assertEquals(Design_DashBoardActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
