/*
 * Exercises the Marked for revision tile by writing marks straight into the rule and sign tables,
 * then reaching the rules or signs screen through the dashboard and the marked screen. The tests
 * check that only marked items appear, each with its category, and that the pager and counter
 * follow removals. They also check that a screen with nothing marked opens the prompt. dashboard()
 * sets the shared dashboard field and openMarked reads it, so each test must call dashboard()
 * first.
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


import com.torratra.database.LearnSentenceDbHelper;
import com.torratra.database.LearnSignDbHelper;
import com.torratra.design.AlertActivity;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_MarkedFromRevisionActivity;
import com.torratra.design.Design_RulesMarkForRevisionActivity;
import com.torratra.design.Design_SignsMarkForRevisionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: marked for revision, Marked tile -> rules / signs. */
@RunWith(RobolectricTestRunner.class)
public class MarkedTest {
    /**
     * These are the sentences of the rules marked by updateRevisionMark(1, 2), (1, 6) and (1, 8);
     * the marked pager lists them in that order.
     */
    private static final String RULE_2 = "Do not overtake on a bridge, at a curve or near a pedestrian crossing.";
    private static final String RULE_6 = "Wear a seat belt while driving or sitting in a car.";
    private static final String RULE_8 = "Do not use a mobile phone while driving.";

    /**
     * Set by dashboard() and read by openMarked; if openMarked runs before it, the field is null
     * and findViewById throws NullPointerException.
     */
    private Activity dashboard;

    /**
     * Sets language 1 and opens the dashboard; the returned activity also serves as the Context
     * for the database helpers.
     */
    private Activity dashboard() {
        Screens.choose(12, 1);
        dashboard = Screens.open(Design_DashBoardActivity.class);
        return dashboard;
    }

    /** Dashboard -> Marked tile -> the rules or signs tile; returns the screen that tile started. */
    private Activity openMarked(int tile, Class<?> expected) {
        dashboard.findViewById(R.id.llMarkedforrevision).performClick();
        Screens.idle();
        Activity marked = Screens.follow(dashboard);
        // The Marked tile must open Design_MarkedFromRevisionActivity before its rules or signs
        // tile can be clicked.
        assertTrue(marked instanceof Design_MarkedFromRevisionActivity);
        marked.findViewById(tile).performClick();
        Screens.idle();
        assertEquals(expected.getName(), shadowOf(marked).peekNextStartedActivity().getComponent().getClassName());
        Activity screen = Screens.follow(marked);
        Screens.idle();
        return screen;
    }

    /** Asserts counter "current / total" and the shown rule with its category. */
    private static void assertRule(Activity a, String current, String total, String rule, String category) {
        // Counter views are found through the decor view; the rule and category are read from the
        // page the pager shows.
        View decor = a.getWindow().getDecorView();
        assertEquals(current, text(decor, R.id.markedforrevision_tv_current_page));
        assertEquals(total, text(decor, R.id.markedforrevision_tv_total_page));
        View page = shownPage(a, R.id.markedforrevision_vp_viewPager);
        assertEquals(rule, text(page, R.id.rules_tv_stmts));
        assertEquals(category, text(page, R.id.list_rulesmarkedq_tv_category));
        assertEquals("Category", text(page, R.id.list_rulesmarkedq_tv_categorystatic));
    }

    @Test
    public void markedRulesShowOnlyTheMarkedOnesWithTheirCategory() {
        LearnSentenceDbHelper db = new LearnSentenceDbHelper(dashboard());
        // updateRevisionMark(1, n) marks the rule with id n before the screen opens, so the screen
        // must read the marks when it starts.
        db.updateRevisionMark(1, 2);
        db.updateRevisionMark(1, 6);

        Activity rules = openMarked(R.id.ll_markedforrevision_rules, Design_RulesMarkForRevisionActivity.class);
        assertRule(rules, "1", "2", RULE_2, "Driving Rules");
        // Page 1 of 2 hides the left arrow.
        assertEquals(View.INVISIBLE, rules.findViewById(R.id.markedforrevision_tv_left_arrow).getVisibility());

        click(rules, R.id.markedforrevision_tv_right_arrow);
        assertRule(rules, "2", "2", RULE_6, "Road Safety");
        assertEquals(View.VISIBLE, rules.findViewById(R.id.markedforrevision_tv_left_arrow).getVisibility());
        assertEquals(View.INVISIBLE, rules.findViewById(R.id.markedforrevision_tv_right_arrow).getVisibility());
    }

    @Test
    public void removeUnmarksTheShownRuleAndThePagerAndCounterFollow() {
        LearnSentenceDbHelper db = new LearnSentenceDbHelper(dashboard());
        db.updateRevisionMark(1, 2);
        db.updateRevisionMark(1, 6);
        db.updateRevisionMark(1, 8);
        Activity rules = openMarked(R.id.ll_markedforrevision_rules, Design_RulesMarkForRevisionActivity.class);
        // Step to page 2 of 3 (RULE_6) first, so that removal from the middle can be checked.
        click(rules, R.id.markedforrevision_tv_right_arrow);
        click(rules, R.id.markedforrevision_btn_markforrevision); // remove the 2nd of 3
        assertEquals("Removed From Revision", ShadowToast.getTextOfLatestToast());
        // Only the shown rule is unmarked; RULE_8 slides into position 2, and the total drops from
        // 3 to 2.
        assertEquals(0, db.getRevisionMarkBySentence(RULE_6));
        assertEquals(1, db.getRevisionMarkBySentence(RULE_8));
        assertRule(rules, "2", "2", RULE_8, "Road Safety");

        click(rules, R.id.markedforrevision_btn_markforrevision); // remove the last page
        assertEquals(0, db.getRevisionMarkBySentence(RULE_8));
        // Removing the last page moves back one page, leaving 1 of 1 with RULE_2.
        assertRule(rules, "1", "1", RULE_2, "Driving Rules");

        click(rules, R.id.markedforrevision_btn_markforrevision); // remove the only one left
        assertEquals(0, db.getRevisionMarkBySentence(RULE_2));
        // With no marked rule left, the screen finishes instead of showing an empty pager.
        assertTrue(rules.isFinishing());
    }

    @Test
    public void noneMarkedOpensTheMarkedRulesPromptForRulesAndSigns() {
        // A fresh run has nothing marked, so both the rules and the signs screens must start
        // AlertActivity with the same "markedrules" extra.
        dashboard();
        int[] tiles = {R.id.ll_markedforrevision_rules, R.id.ll_markedforrevision_signs};
        Class<?>[] screens = {Design_RulesMarkForRevisionActivity.class, Design_SignsMarkForRevisionActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Activity screen = openMarked(tiles[i], screens[i]);
            Intent next = shadowOf(screen).getNextStartedActivity();
                assertEquals(AlertActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("markedrules", next.getStringExtra("activity"));
        }
    }

    @Test
    public void markedSignsShowTheirImageAndCategoryAndRemoveUnmarksThem() {
        LearnSignDbHelper db = new LearnSignDbHelper(dashboard());
        db.updateRevisionMark(1, 5);  // Pedestrian Crossing, Cautionary Signs
        db.updateRevisionMark(1, 9);  // Hospital, Informatory Signs
        // The signs screen lists ids 5 and 9 in order, so Pedestrian Crossing is page 1 of 2.
        Activity signs = openMarked(R.id.ll_markedforrevision_signs, Design_SignsMarkForRevisionActivity.class);
        View decor = signs.getWindow().getDecorView();
        assertEquals("1", text(decor, R.id.signmarkedforrevision_tv_current_page));
        assertEquals("2", text(decor, R.id.signmarkedforrevision_tv_total_page));
        View page = shownPage(signs, R.id.signmarkedforrevision_vp_viewPager);
        assertEquals("Pedestrian Crossing", text(page, R.id.list_sign_tv_title));
        assertEquals("Cautionary Signs", text(page, R.id.signmarkedforrevision_tv_category));
        ImageView image = page.findViewById(R.id.list_signs_iv_sign);
        assertEquals(R.drawable.sign_pedestrian_crossing, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Removing the first of two marked signs leaves Hospital shown as 1 of 1, with its own
        // category.
        click(signs, R.id.signmarkedforrevision_btn_markforrevision);
        assertEquals("Removed From Revision", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getRevisionMarkByTitle("Pedestrian Crossing"));
        assertEquals("1", text(decor, R.id.signmarkedforrevision_tv_current_page));
        assertEquals("1", text(decor, R.id.signmarkedforrevision_tv_total_page));
        page = shownPage(signs, R.id.signmarkedforrevision_vp_viewPager);
        assertEquals("Hospital", text(page, R.id.list_sign_tv_title));
        assertEquals("Informatory Signs", text(page, R.id.signmarkedforrevision_tv_category));
    }
}
