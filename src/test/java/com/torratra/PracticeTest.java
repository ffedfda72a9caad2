/*
 * Drives the practice-questions screen through the dashboard's Practice tile and checks paging,
 * answer colouring, the empty-table prompt and sign questions. Each test opens the screen with
 * openPractice. rightOption then asks the app's question table which of the three shown options is
 * correct, so the checks hold whatever order the options appear in. Clicks go through click, which
 * runs the main looper so the screen's posted work is done before colours are read. Two tests
 * first delete rows with execSql, and they do so before opening the screen so it starts with the
 * smaller set.
 */
package com.torratra;

import static com.torratra.Screens.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratra.database.QuestionDbHelper;
import com.torratra.database.TestDbHelper;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_PracticeQuestionsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: practice questions, Practice tile. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * The exact colours the screen is expected to paint the right and a wrong option. They are
     * compared as packed ARGB ints, so any change to the app's shade fails these tests.
     */
    private static final int GREEN = Color.rgb(39, 174, 96);
    private static final int RED = Color.rgb(231, 76, 60);
    /**
     * TEXTS and ROWS are parallel and indexed by option slot 0..2. TEXTS holds the labels whose
     * text and colour are read, ROWS the clickable rows, and index i must mean the same option in
     * both.
     */
    private static final int[] TEXTS = {R.id.design_practiceque_tv_optionA, R.id.design_practiceque_tv_optionB,
            R.id.design_practiceque_tv_optionC};
    private static final int[] ROWS = {R.id.design_practiceque_ll_optionA, R.id.design_practiceque_ll_optionB,
            R.id.design_practiceque_ll_optionC};

    /**
     * Picks the state with language 1 and clicks the dashboard's Practice tile. idle lets the
     * click's posted work run before follow reads the intent it started. The instanceof check
     * fails the test if any other screen comes up.
     */
    private static Activity openPractice(int stateId) {
        Screens.choose(stateId, 1);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llPractice).performClick();
        Screens.idle();
        Activity practice = Screens.follow(dashboard);
        assertTrue(practice instanceof Design_PracticeQuestionsActivity);
        return practice;
    }

    /** Runs SQL on the app's database file, through the app's helper on a throwaway activity. */
    private static void execSql(String sql) {
        // The bare activity serves only as a Context, so the helper opens the same database file
        // the screen reads and the SQL changes what it will load.
        new QuestionDbHelper(Robolectric.buildActivity(Activity.class).get()).getWritableDatabase().execSQL(sql);
    }

    private static int colour(Activity a, int option) {
        // Reads the label's current text colour, which is how the screen marks right and wrong
        // answers.
        return ((TextView) a.findViewById(TEXTS[option])).getCurrentTextColor();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.idle();
    }

    /** The slot (0..2) of the right answer, from the answer key of the state-wise language. */
    private static int rightOption(Activity a, int stateWiseLanguageId) {
        // The three option texts in slot order. They are kept both to bind the query and to map
        // the answer back to a slot.
        String[] shown = {text(a, TEXTS[0]), text(a, TEXTS[1]), text(a, TEXTS[2])};
        SQLiteDatabase db = new QuestionDbHelper(a).getReadableDatabase();
        // The same three texts bind ?1..?3 in each IN list, so a row matches only when its right
        // answer and both wrong ones are all among the shown options, in any order. The state-wise
        // language filter keeps other languages' copies of the question out.
        Cursor c = db.rawQuery("select AnsTrue from MST_Question where StateWiseLanguageID = " + stateWiseLanguageId
                + " and AnsTrue in (?1,?2,?3) and AnsFalse1 in (?1,?2,?3) and AnsFalse2 in (?1,?2,?3)", shown);
        // No match, or several, would leave the right slot unclear, so exactly one row is
        // required.
        assertEquals("one question of the state-wise language shows these options", 1, c.getCount());
        c.moveToFirst();
        // Maps the answer text back to its slot; if AnsTrue equals the third shown text, the slot
        // is 2.
        int slot = Arrays.asList(shown).indexOf(c.getString(0));
        c.close();
        db.close();
        return slot;
    }

    @Test
    public void practiceTileShowsEveryQuestionAndTheRightOptionTurnsGreen() {
        // State 12 with language 1 gives state-wise language 1, as the rightOption call below
        // relies on. Page 1 of 18 has Previous hidden.
        Activity practice = openPractice(12);
        assertEquals("1", text(practice, R.id.design_practiceque_tv_currentpage));
        assertEquals("18", text(practice, R.id.design_practiceque_tv_totalpage));
        assertEquals(View.INVISIBLE, practice.findViewById(R.id.practiceque_ll_previous).getVisibility());

        int right = rightOption(practice, 1);
        click(practice, ROWS[right]);
        assertEquals(GREEN, colour(practice, right));
        // (right + 1) % 3 and (right + 2) % 3 are the other two slots; for right = 2 they are 0
        // and 1. After a right pick both turn light grey.
        assertEquals(Color.LTGRAY, colour(practice, (right + 1) % 3));
        assertEquals(Color.LTGRAY, colour(practice, (right + 2) % 3));
    }

    @Test
    public void aWrongOptionTurnsRedAndTheRightOneGreen() {
        Activity practice = openPractice(12);
        int right = rightOption(practice, 1);
        // The slot after the right one, wrapping from 2 to 0.
        int wrong = (right + 1) % 3;

        click(practice, ROWS[wrong]);
        assertEquals(RED, colour(practice, wrong));
        assertEquals(GREEN, colour(practice, right));
        // After a wrong pick the third, untouched option stays black, unlike after a right pick.
        assertEquals(Color.BLACK, colour(practice, (right + 2) % 3));
    }

    @Test
    public void nextAndPreviousMoveAndAnAnsweredQuestionShowsItsSavedAnswerAgain() {
        Activity practice = openPractice(20); // state 20, English: state-wise language 4
        assertEquals("5", text(practice, R.id.design_practiceque_tv_totalpage));
        String question = text(practice, R.id.design_practiceque_tv_que);
        // Page 1's question and options are captured so they can be compared after returning with
        // Previous.
        String[] options = {text(practice, TEXTS[0]), text(practice, TEXTS[1]), text(practice, TEXTS[2])};
        int right = rightOption(practice, 4);
        // Two slots after the right one, so this wrong pick differs from the one in the previous
        // test.
        int wrong = (right + 2) % 3;
        click(practice, ROWS[wrong]);

        click(practice, R.id.practiceque_ll_next);
        assertEquals("2", text(practice, R.id.design_practiceque_tv_currentpage));
        assertEquals(View.VISIBLE, practice.findViewById(R.id.practiceque_ll_previous).getVisibility());
        // Question 2 is unanswered, so its first option shows the plain black colour.
        assertEquals(Color.BLACK, colour(practice, 0));
        // Answering page 1 and moving on leaves one stored answer.
        assertEquals(1, new TestDbHelper(practice).countTestAnswers());
        rightOption(practice, 4); // question 2 is of state-wise language 4 too

        // Previous must bring back the same question, the same option order and the saved wrong
        // answer's colours.
        click(practice, R.id.practiceque_ll_previous);
        assertEquals("1", text(practice, R.id.design_practiceque_tv_currentpage));
        assertEquals(View.INVISIBLE, practice.findViewById(R.id.practiceque_ll_previous).getVisibility());
        assertEquals(question, text(practice, R.id.design_practiceque_tv_que));
        for (int i = 0; i < 3; i++) {
            assertEquals(options[i], text(practice, TEXTS[i]));
        }
        assertEquals(RED, colour(practice, wrong));
        assertEquals(GREEN, colour(practice, right));

        // From page 1, four Next clicks show pages 2 to 5, and Next is hidden on the last page.
        for (int i = 2; i <= 5; i++) {
            click(practice, R.id.practiceque_ll_next);
            assertEquals(String.valueOf(i), text(practice, R.id.design_practiceque_tv_currentpage));
        }
        assertEquals(View.INVISIBLE, practice.findViewById(R.id.practiceque_ll_next).getVisibility());
    }

    @Test
    public void noQuestionsForTheStateWiseLanguageShowsNoDataFound() {
        // With every question of state-wise language 1 removed, the screen shows a "No data found"
        // dialog and an empty question text.
        execSql("DELETE FROM MST_Question WHERE StateWiseLanguageID = 1");
        Activity practice = openPractice(12);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No data found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("", text(practice, R.id.design_practiceque_tv_que));
    }

    @Test
    public void aSignQuestionShowsItsImageAndTheIdentifyTitle() {
        // Keeps only the questions of state-wise language 1 that have a SignImagePath, which
        // leaves 6. The first of them shows the identify title in place of a question, with its
        // image visible and loaded.
        execSql("DELETE FROM MST_Question WHERE StateWiseLanguageID = 1 AND SignImagePath = ''");
        Activity practice = openPractice(12);

        assertEquals("6", text(practice, R.id.design_practiceque_tv_totalpage));
        assertEquals("Identify the sign shown below", text(practice, R.id.design_practiceque_tv_que));
        ImageView sign = practice.findViewById(R.id.design_practiceque_iv_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertNotNull(sign.getDrawable());
    }
}
