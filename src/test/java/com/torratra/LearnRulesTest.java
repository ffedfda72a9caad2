/*
 * Reaches the rules screen the way a user does, through the dashboard Learn tile and then the
 * Rules tile, and checks the screen's behaviour. It covers the category spinner, the pager's page
 * counter and arrow visibility, filtering by category, the prompt for a category that has no
 * rules, and the revision mark kept through LearnSentenceDbHelper. Every test starts with
 * openRules, which sets the language through Screens.choose and follows each started activity in
 * turn. Language ids 1, 2 and 3 give the English, Gujarati and Hindi texts asserted below.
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
import android.widget.Spinner;


import com.torratra.database.LearnSentenceDbHelper;
import com.torratra.design.AlertActivity;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_RulesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: learn rules, Learn tile -> Rules. */
@RunWith(RobolectricTestRunner.class)
public class LearnRulesTest {
    /**
     * The first rule shown under All in English; it anchors the pager's start and is the sentence
     * whose revision mark is toggled.
     */
    private static final String FIRST =
            "Always keep to the left side of the road and let faster vehicles overtake from the right.";
    /**
     * The rule on page 2, kept unmarked while FIRST is marked so the per-sentence storage can be
     * told apart.
     */
    private static final String SECOND =
            "Do not overtake on a bridge, at a curve or near a pedestrian crossing.";

    /** Dashboard -> Learn tile -> Rules tile, as a person goes there. */
    private static Activity openRules(int languageId) {
        Screens.choose(12, languageId);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        // Each tile click is followed by Screens.idle so posted work runs before Screens.follow
        // takes up the activity that click started.
        dashboard.findViewById(R.id.llLearn).performClick();
        Screens.idle();
        Activity learn = Screens.follow(dashboard);
        learn.findViewById(R.id.ll_rules).performClick();
        Screens.idle();
        // peekNextStartedActivity leaves the intent in place, so Screens.follow can still open the
        // rules screen from it.
        assertEquals(Design_RulesActivity.class.getName(),
                shadowOf(learn).peekNextStartedActivity().getComponent().getClassName());
        Activity rules = Screens.follow(learn);
        Screens.idle();
        return rules;
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * setSelection alone does not run the selection listener synchronously; idling afterwards lets
     * it run before anything is asserted.
     */
    private static void pick(Activity a, int position) {
        ((Spinner) a.findViewById(R.id.design_rules_sp_category)).setSelection(position);
        Screens.idle();
    }

    /** The rule on the page the pager stands on. */
    private static String shownRule(Activity a) {
        // Reads the statement from the page the pager stands on, not from a neighbouring page the
        // pager keeps alive.
        return text(shownPage(a, R.id.design_rules_vp_viewPager), R.id.rules_tv_stmts);
    }

    private static String entry(Activity a, int position) {
        return ((Spinner) a.findViewById(R.id.design_rules_sp_category)).getItemAtPosition(position).toString();
    }

    @Test
    public void rulesTileShowsTheLanguagesRulesOnAPagerWithArrows() {
        // Language 1 gives the English entries, and under All the pager holds 8 rules.
        Activity rules = openRules(1);

        Spinner spinner = rules.findViewById(R.id.design_rules_sp_category);
        String[] entries = {"All", "Driving Rules", "Road Safety", "Mandatory Signs", "Cautionary Signs",
                "Informatory Signs"};
        assertEquals(entries.length, spinner.getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], entry(rules, i));
        }
        // On page 1 only the right arrow shows; the left arrow is INVISIBLE, not GONE, so it keeps
        // its space.
        assertEquals("1", text(rules, R.id.rules_tv_current_page));
        assertEquals("8", text(rules, R.id.rules_tv_total_page));
        assertEquals(View.INVISIBLE, visibility(rules, R.id.rulses_tv_left_arrow));
        assertEquals(View.VISIBLE, visibility(rules, R.id.rules_tv_right_arrow));
        assertEquals(FIRST, shownRule(rules));

        click(rules, R.id.rules_tv_right_arrow);
        assertEquals("2", text(rules, R.id.rules_tv_current_page));
        assertEquals(View.VISIBLE, visibility(rules, R.id.rulses_tv_left_arrow));
        assertEquals(SECOND, shownRule(rules));

        click(rules, R.id.rulses_tv_left_arrow);
        assertEquals("1", text(rules, R.id.rules_tv_current_page));
        assertEquals(View.INVISIBLE, visibility(rules, R.id.rulses_tv_left_arrow));
        assertEquals(FIRST, shownRule(rules));

        // Seven clicks from page 1 reach page 8, the last page, where the right arrow is hidden.
        for (int i = 0; i < 7; i++) {
            click(rules, R.id.rules_tv_right_arrow);
        }
        assertEquals("8", text(rules, R.id.rules_tv_current_page));
        assertEquals(View.INVISIBLE, visibility(rules, R.id.rules_tv_right_arrow));
        assertEquals("Do not use a mobile phone while driving.", shownRule(rules));
    }

    @Test
    public void pickingACategoryShowsOnlyItsRulesAndItsCount() {
        Activity rules = openRules(1);

        // Position 2 is Road Safety in the entries list above; its 4 rules are renumbered from 1.
        pick(rules, 2); // Road Safety
        assertEquals("1", text(rules, R.id.rules_tv_current_page));
        assertEquals("4", text(rules, R.id.rules_tv_total_page));
        String[] roadSafety = {"Always wear a helmet while riding a two-wheeler.",
                "Wear a seat belt while driving or sitting in a car.",
                "Never drive after consuming alcohol or drugs.",
                "Do not use a mobile phone while driving."};
        // Each pass checks counter and rule, then steps right; the final click happens on page 4,
        // after which the right arrow must be hidden.
        for (int i = 0; i < roadSafety.length; i++) {
            assertEquals(String.valueOf(i + 1), text(rules, R.id.rules_tv_current_page));
            assertEquals(roadSafety[i], shownRule(rules));
            click(rules, R.id.rules_tv_right_arrow);
        }
        assertEquals(View.INVISIBLE, visibility(rules, R.id.rules_tv_right_arrow));
    }

    @Test
    public void gujaratiAndHindiStartWithTheirAllEntryAndFilterByTheirCategoryNames() {
        // Each row holds the language id, that language's All entry, its Driving Rules entry and
        // its first Road Safety rule.
        String[][] cases = {
                {"2", "બધા", "ડ્રાઇવિંગના નિયમો",
                        "ટુ-વ્હીલર ચલાવતી વખતે હંમેશાં હેલ્મેટ પહેરો."},
                {"3", "सब", "ड्राइविंग के नियम",
                        "दोपहिया वाहन चलाते समय हमेशा हेलमेट पहनें।"}};
        for (String[] c : cases) {
            Activity rules = openRules(Integer.parseInt(c[0]));
            assertEquals(c[1], entry(rules, 0));
            assertEquals(c[2], entry(rules, 1));
            assertEquals("8", text(rules, R.id.rules_tv_total_page));

            // Spinner positions line up across languages, so position 2 is Road Safety in each of
            // them.
            pick(rules, 2); // road safety in that language
            assertEquals("4", text(rules, R.id.rules_tv_total_page));
            assertEquals(c[3], shownRule(rules));

            // Going back to All must restore all 8 rules and, unlike a category without rules,
            // start no prompt.
            pick(rules, 0); // the language's "All"
            assertEquals("8", text(rules, R.id.rules_tv_total_page));
            assertEquals(null, shadowOf(rules).getNextStartedActivity());
        }
    }

    @Test
    public void aCategoryWithoutRulesOpensTheRulesPrompt() {
        Activity rules = openRules(1);

        // Rule and sign categories share one spinner list. A sign category yields no rules, so the
        // screen starts AlertActivity with "rules" as its activity extra and hides the counter,
        // the arrow and the mark button.
        pick(rules, 3); // Mandatory Signs: a sign category, no rules
        Intent next = shadowOf(rules).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rules", next.getStringExtra("activity"));
        assertEquals(View.INVISIBLE, visibility(rules, R.id.rules_tv_current_page));
        assertEquals(View.INVISIBLE, visibility(rules, R.id.rules_tv_right_arrow));
        assertEquals(View.GONE, visibility(rules, R.id.design_rules_btn_markforrevision));
    }

    @Test
    public void markForRevisionIsStoredToggledAndShownAgainOnTheSamePage() {
        Activity rules = openRules(1);
        // The test's own helper over the screen's context reads back the marks the screen writes.
        LearnSentenceDbHelper db = new LearnSentenceDbHelper(rules);
        int mark = R.id.design_rules_btn_markforrevision;
        assertEquals("Mark For Revision", text(rules, mark));

        // Marking stores 1 for the shown sentence only; SECOND stays at 0.
        click(rules, mark);
        assertEquals("Marked For Revision", text(rules, mark));
        assertEquals(1, db.getRevisionMarkBySentence(FIRST));
        assertEquals(0, db.getRevisionMarkBySentence(SECOND));

        // Stepping away and back shows that the button label follows the page's stored mark, not
        // the last click.
        click(rules, R.id.rules_tv_right_arrow);
        assertEquals("Mark For Revision", text(rules, mark));
        click(rules, R.id.rulses_tv_left_arrow);
        assertEquals("Marked For Revision", text(rules, mark));

        // A second trip through the dashboard opens a new rules screen, which must read the mark
        // back from storage.
        Activity reopened = openRules(1);
        assertEquals("Marked For Revision", text(reopened, mark));

        // Clicking an already marked rule toggles its stored mark back to 0.
        click(reopened, mark);
        assertEquals("Mark For Revision", text(reopened, mark));
        assertEquals(0, db.getRevisionMarkBySentence(FIRST));
    }
}
