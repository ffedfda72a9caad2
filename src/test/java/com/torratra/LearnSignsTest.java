/*
 * Reaches the signs screen through the dashboard Learn tile and then the Signs tile, and checks
 * the six-entry category spinner and the pager showing each sign's drawable, title and
 * description. It also checks the language of those texts, filtering by a sign category, the
 * prompt for a rule category, and the toggled revision mark kept by LearnSignDbHelper. Counter and
 * mark-button texts are read through the window's decor view; page texts come from the page the
 * pager shows.
 */
package com.torratra;

import static com.torratra.Screens.click;
import static com.torratra.Screens.shownPage;
import static com.torratra.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;


import com.torratra.database.LearnSignDbHelper;
import com.torratra.design.AlertActivity;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: learn signs, Learn tile -> Signs. */
@RunWith(RobolectricTestRunner.class)
public class LearnSignsTest {

    /**
     * Same route as the rules test; the peek keeps the started intent so Screens.follow can open
     * it.
     */
    private static Activity openSigns(int languageId) {
        Screens.choose(12, languageId);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llLearn).performClick();
        Screens.idle();
        Activity learn = Screens.follow(dashboard);
        learn.findViewById(R.id.ll_sign).performClick();
        Screens.idle();
        assertEquals(Design_SignActivity.class.getName(),
                shadowOf(learn).peekNextStartedActivity().getComponent().getClassName());
        Activity signs = Screens.follow(learn);
        Screens.idle();
        return signs;
    }

    /**
     * The decor view holds the window's whole view tree, so any view of the screen can be found
     * from it.
     */
    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Idling after setSelection lets the spinner's selection listener run before the caller
     * asserts.
     */
    private static void pick(Activity a, int position) {
        ((Spinner) a.findViewById(R.id.design_signs_sp_category)).setSelection(position);
        Screens.idle();
    }

    /** Asserts the page shows the sign's image (from its drawable), title and description. */
    private static void assertSign(Activity a, int image, String title, String description) {
        View page = shownPage(a, R.id.design_signs_vp_viewPager);
        ImageView sign = page.findViewById(R.id.list_signs_iv_sign);
        assertNotNull(sign.getDrawable());
        // getCreatedFromResId, from Robolectric's drawable shadow, gives the resource the drawable
        // was loaded from, so the image is matched by resource id rather than by pixels.
        assertEquals(image, shadowOf(sign.getDrawable()).getCreatedFromResId());
        assertEquals(title, text(page, R.id.list_sign_tv_title));
        assertEquals(description, text(page, R.id.symbols_txt_stmt));
    }

    @Test
    public void signsTileShowsEachSignWithItsImageTitleAndDescription() {
        Activity signs = openSigns(1);

        Spinner spinner = signs.findViewById(R.id.design_signs_sp_category);
        assertEquals(6, spinner.getCount());
        assertEquals("All", spinner.getItemAtPosition(0));
        // Position 3 is Mandatory Signs, the same position the rules test picks for that category.
        assertEquals("Mandatory Signs", spinner.getItemAtPosition(3));
        assertEquals("1", text(decor(signs), R.id.symbols_tv_current_page));
        // Under All the pager holds 12 signs, and Stop is the first.
        assertEquals("12", text(decor(signs), R.id.symbols_tv_total_page));
        assertSign(signs, R.drawable.sign_stop, "Stop",
                "Stop the vehicle completely and move on only when the road is clear.");
        // The static label on the page is localised too, as the Gujarati test below confirms.
        assertEquals("Sign", text(shownPage(signs, R.id.design_signs_vp_viewPager), R.id.list_signs_tv_titlesign));

        click(signs, R.id.symbols_tv_right_arrow);
        assertEquals("2", text(decor(signs), R.id.symbols_tv_current_page));
        assertSign(signs, R.drawable.sign_no_entry, "No Entry", "Vehicles are not allowed to enter this road.");
    }

    @Test
    public void signsFollowTheChosenLanguageName() {
        Activity signs = openSigns(2); // Screens.choose stores "ગુજરાતી" under "eng"

        // Language 2 localises the spinner, the title, the description and the static label, while
        // the drawable and the count of 12 stay the same.
        Spinner spinner = signs.findViewById(R.id.design_signs_sp_category);
        assertEquals("બધા", spinner.getItemAtPosition(0));
        assertEquals("12", text(decor(signs), R.id.symbols_tv_total_page));
        assertSign(signs, R.drawable.sign_stop, "રોકો", "વાહન સંપૂર્ણ રોકો અને રસ્તો ખાલી હોય ત્યારે જ આગળ વધો.");
        assertEquals("ચિહ્ન", text(shownPage(signs, R.id.design_signs_vp_viewPager), R.id.list_signs_tv_titlesign));
    }

    @Test
    public void pickingACategoryShowsOnlyItsSignsAndARuleCategoryOpensThePrompt() {
        Activity signs = openSigns(1);

        // Position 4 is Cautionary Signs, with 4 signs; a non-empty category starts no prompt.
        pick(signs, 4); // Cautionary Signs
        assertEquals("4", text(decor(signs), R.id.symbols_tv_total_page));
        assertSign(signs, R.drawable.sign_pedestrian_crossing, "Pedestrian Crossing",
                "A pedestrian crossing is ahead; slow down and give way to people crossing.");
        assertEquals(null, shadowOf(signs).getNextStartedActivity());

        // A rule category has no signs, so the screen starts AlertActivity with the same "rules"
        // extra the rules screen uses, and hides the mark button.
        pick(signs, 1); // Driving Rules: a rule category, no signs
        Intent next = shadowOf(signs).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rules", next.getStringExtra("activity"));
        assertEquals(View.GONE, signs.findViewById(R.id.design_signs_btn_markforrevision).getVisibility());
    }

    @Test
    public void markingASignStoresItsRevisionMark() {
        Activity signs = openSigns(1);
        LearnSignDbHelper db = new LearnSignDbHelper(signs);
        int mark = R.id.design_signs_btn_markforrevision;

        // The first page is Stop; two clicks toggle its stored mark from 0 to 1 and back, and the
        // label follows each time.
        click(signs, mark);
        assertEquals("Marked For Revision", text(decor(signs), mark));
        assertEquals(1, db.getRevisionMarkByTitle("Stop"));

        click(signs, mark);
        assertEquals("Mark For Revision", text(decor(signs), mark));
        assertEquals(0, db.getRevisionMarkByTitle("Stop"));
    }
}
