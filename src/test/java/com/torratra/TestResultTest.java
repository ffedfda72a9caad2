/*
 * Plays the test screen with chosen right and wrong answers, finding the shown question by
 * matching its three option texts against the English questions in QuestionDbHelper. The following
 * result screen is checked for text, score, smiley, card colour and buttons, and for the pass and
 * fail counts kept in the "file_name" preferences. The last test follows the view-answers prompt
 * into the pager and checks the colours of the chosen and right options. Static counters on the
 * result and test activities carry state between screens, so they are reset or set before use.
 */
package com.torratra;

import static com.torratra.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torratra.database.QuestionDbHelper;
import com.torratra.design.AlertActivity;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_GiveTestActivity;
import com.torratra.design.Design_TestActivity;
import com.torratra.design.Design_TestResultActivity;
import com.torratra.design.Design_ViewAllAnswerActivity;
import com.torratra.model.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 10: the result of a test, the stored pass/fail counts, and viewing the answers. */
@RunWith(RobolectricTestRunner.class)
public class TestResultTest {
    /**
     * Colours the result and answer screens use: green marks a pass or a right option, red a fail
     * or a wrong choice.
     */
    private static final int GREEN = Color.rgb(39, 174, 96);
    private static final int RED = Color.rgb(231, 76, 60);
    /**
     * ROWS and TEXTS are parallel: index 0, 1 and 2 is option A, B and C, giving the row to tap
     * and the text view that shows it.
     */
    private static final int[] ROWS = {R.id.design_test_ll_optionA, R.id.design_test_ll_optionB,
            R.id.design_test_ll_optionC};
    private static final int[] TEXTS = {R.id.design_test_tv_option_A, R.id.design_test_tv_option_B,
            R.id.design_test_tv_option_C};
    /**
     * The same three options as laid out on each answer page of the pager.
     */
    private static final int[] PAGE_TEXTS = {R.id.design_viewallanswer_tv_optionA,
            R.id.design_viewallanswer_tv_optionB, R.id.design_viewallanswer_tv_optionC};

    /** Each test starts as a freshly started app would: no result counted yet in this process. */
    @Before
    public void freshProcess() {
        // These counters are static, so they outlive a test in the same process; zeroing them
        // keeps one test's results from adding to the next.
        Design_TestResultActivity.passCount = 0;
        Design_TestResultActivity.failCount = 0;
        Screens.choose(12, 1);
    }

    @Test
    public void passedTestShowsThePassResultAndOffersTheAnswers() {
        // Starts from 3 stored passes and 2 fails. After one more pass, the give-test screen must
        // read 4 passes, 2 fails and 6 attempts, which is 4 + 2.
        prefs().edit().putInt("pass", 3).putInt("fail", 2).putBoolean("firstrun", false).commit();
        Design_TestActivity test = Screens.open(Design_TestActivity.class);
        // Eleven right answers in a row end the test with a pass, shown as "11 / 11".
        for (int i = 0; i < 11; i++) {
            answer(test, true);
        }
        Activity result = Screens.follow(test);

        assertEquals("Congratulations! You passed", text(result, R.id.design_test_result_tv_passorfail));
        assertEquals("11 / 11", text(result, R.id.design_test_result_tv_result));
        assertEquals(R.drawable.smile, smiley(result));
        assertEquals(GREEN, card(result));
        // The view-answers button is hidden after a pass, leaving OK as the only way on.
        assertEquals(View.GONE, result.findViewById(R.id.design_test_result_tv_cancle).getVisibility());
        Activity give = Screens.open(Design_GiveTestActivity.class);
        assertEquals("6", text(give, R.id.give_test_tv_attempts));
        assertEquals("4", text(give, R.id.give_test_tv_pass));
        assertEquals("2", text(give, R.id.give_test_tv_fail));

        assertEquals("OK", text(result, R.id.design_test_result_tv_ok));
        result.findViewById(R.id.design_test_result_tv_ok).performClick();
        Intent prompt = shadowOf(result).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("viewanswer", prompt.getStringExtra("activity"));
    }

    @Test
    public void failedTestShowsTheFailResultWithItsReasonAndRetries() {
        Design_TestActivity test = Screens.open(Design_TestActivity.class);
        // Three wrong answers in a row end the test at once, so the score is "0 / 3" with that
        // reason.
        play(test, "WWW");
        Activity result = Screens.follow(test);

        assertEquals("Sorry, you failed", text(result, R.id.design_test_result_tv_passorfail));
        assertEquals("0 / 3", text(result, R.id.design_test_result_tv_result));
        assertEquals("You gave 3 wrong answers in a row", text(result, R.id.testresult_tv_reason));
        assertEquals(R.drawable.sad, smiley(result));
        assertEquals(RED, card(result));
        // Robolectric starts each test with empty preferences, so this first fail is counted as 1.
        assertEquals(1, prefs().getInt("fail", 0));
        assertEquals(View.VISIBLE, result.findViewById(R.id.design_test_result_tv_cancle).getVisibility());
        assertEquals("View answers", text(result, R.id.design_test_result_tv_cancle));

        assertEquals("Retry", text(result, R.id.design_test_result_tv_ok));
        result.findViewById(R.id.design_test_result_tv_ok).performClick();
        assertEquals(Design_TestActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());

        // The result screen reads the static right and wrong counts and the "activity" extra. Here
        // 3 right and 5 wrong give "3 / 8", that is 3 out of 3 + 5, and "test5wrong" selects the
        // five-wrong reason.
        Design_TestActivity.crtCount = 3;
        Design_TestActivity.wrgCount = 5;
        result = Screens.open(Design_TestResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Design_TestResultActivity.class)
                        .putExtra("activity", "test5wrong"));
        assertEquals("You gave 5 wrong answers", text(result, R.id.testresult_tv_reason));
        assertEquals("3 / 8", text(result, R.id.design_test_result_tv_result));
        // Opening the result screen again counts a second fail.
        assertEquals(2, prefs().getInt("fail", 0));
    }

    @Test
    public void viewAnswersShowsEachAnsweredQuestionWithTheChosenAndRightOptionColoured() {
        Design_TestActivity test = Screens.open(Design_TestActivity.class);
        List<Question> asked = new ArrayList<>();
        List<String> chosen = new ArrayList<>();
        // Each question is recorded before it is answered, since answering moves the screen on. R
        // W W W ends on the third wrong in a row, after four questions.
        for (char move : "RWWW".toCharArray()) {
            asked.add(shown(test));
            chosen.add(answer(test, move == 'R'));
        }
        Activity result = Screens.follow(test);
        result.findViewById(R.id.design_test_result_tv_cancle).performClick();
        // The view-answers button opens the same AlertActivity prompt, with "viewanswer" as its
        // extra.
        Activity prompt = Screens.follow(result);
        assertEquals("viewanswer", prompt.getIntent().getStringExtra("activity"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to see all answers?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Activity answers = Screens.follow(prompt);
        assertTrue(answers instanceof Design_ViewAllAnswerActivity);
        // Lets the pager build its pages before they are searched.
        Screens.idle();

        assertEquals("1", text(answers, R.id.design_viewallanswer_tv_current_page));
        // There is one page per answered question, so four pages.
        assertEquals("4", text(answers, R.id.design_viewallanswer_tv_total_page));
        // Pages are found by their options rather than by child index.
        View first = page(answers, asked.get(0));
        assertEquals(GREEN, optionColour(first, chosen.get(0)));

        answers.findViewById(R.id.design_viewallanswer_tv_right_arrow).performClick();
        Screens.idle();
        assertEquals("2", text(answers, R.id.design_viewallanswer_tv_current_page));
        View second = page(answers, asked.get(1));
        // On a wrongly answered page, the chosen option must be red and the right one green.
        assertEquals(RED, optionColour(second, chosen.get(1)));
        assertEquals(GREEN, optionColour(second, asked.get(1).getAnswer()));

        answers.findViewById(R.id.design_viewallanswer_btn_homepage).performClick();
        assertEquals(Design_DashBoardActivity.class.getName(),
                shadowOf(answers).getNextStartedActivity().getComponent().getClassName());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("file_name", Context.MODE_PRIVATE);
    }

    private static int smiley(Activity result) {
        ImageView smiley = result.findViewById(R.id.design_test_result_iv_smiley);
        // The shadow records the resource id the drawable was made from, so the smiley is compared
        // by drawable id.
        return shadowOf(smiley.getDrawable()).getCreatedFromResId();
    }

    private static int card(Activity result) {
        return ((CardView) result.findViewById(R.id.design_test_result_cv)).getCardBackgroundColor()
                .getDefaultColor();
    }

    /** The pager's page that shows the given question's three options. */
    private static View page(Activity answers, Question q) {
        ViewGroup pager = answers.findViewById(R.id.design_viewallanswer_vp_viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            List<String> shown = Arrays.asList(text(page, PAGE_TEXTS[0]), text(page, PAGE_TEXTS[1]),
                    text(page, PAGE_TEXTS[2]));
            // The match ignores the order of the three texts on the page.
            if (shown.containsAll(Arrays.asList(q.getOptionA(), q.getOptionB(), q.getOptionC()))) {
                return page;
            }
        }
        // fail throws, so the return below never runs; Java still needs it to end the method.
        fail("no page shows the options of question " + q.getQuestionId());
        return null;
    }

    private static int optionColour(View page, String option) {
        for (int id : PAGE_TEXTS) {
            if (text(page, id).equals(option)) {
                // Returns the current text colour of the first option view whose text equals the
                // option.
                return ((TextView) page.findViewById(id)).getCurrentTextColor();
            }
        }
        fail("the page does not show " + option);
        return 0;
    }

    private static void play(Design_TestActivity test, String moves) {
        for (char move : moves.toCharArray()) {
            // 'R' answers right; any other character answers wrong.
            answer(test, move == 'R');
        }
    }

    /** Taps an option that is right (or wrong), then next; returns the option's text. */
    private static String answer(Design_TestActivity test, boolean right) {
        // The right answer comes from the database, by the id of the question found on screen, not
        // from the screen itself.
        String correct = new QuestionDbHelper(test).getQuestionById(shown(test).getQuestionId()).getAnswer();
        String picked = null;
        // Takes the first option whose rightness matches, so a wrong answer picks the first of the
        // two wrong options.
        for (int i = 0; i < 3 && picked == null; i++) {
            if (text(test, TEXTS[i]).equals(correct) == right) {
                test.findViewById(ROWS[i]).performClick();
                picked = text(test, TEXTS[i]);
            }
        }
        // Fails if no option qualified, for instance when none of the shown texts equals the
        // stored answer.
        assertNotNull(picked);
        test.findViewById(R.id.test_tv_next).performClick();
        // Lets the next question, or the result screen, be set up before the caller reads the
        // screen again.
        Screens.idle();
        return picked;
    }

    /** The English question (state 12) whose three options are the ones shown. */
    private static Question shown(Activity test) {
        List<String> shown = Arrays.asList(text(test, TEXTS[0]), text(test, TEXTS[1]), text(test, TEXTS[2]));
        // Questions are matched by their set of options in any order, and the first match wins, so
        // two questions sharing all three options could not be told apart.
        for (Question q : new QuestionDbHelper(test).getQuestions("1")) {
            if (shown.containsAll(Arrays.asList(q.getOptionA(), q.getOptionB(), q.getOptionC()))) {
                return q;
            }
        }
        fail("no English question has the options " + shown);
        return null;
    }

}
