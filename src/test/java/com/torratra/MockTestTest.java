/*
 * Covers the mock test tile's screen, with its stored attempt, pass and fail counts and localised
 * instructions. It also covers the 15-question test itself, with its per-question countdown, its
 * right and wrong counters and the rules that end it. Helpers identify the shown question by
 * matching its three option texts against the session language's questions from QuestionDbHelper,
 * then look up the stored answer. This lets an answer be chosen right or wrong whichever question
 * or option order is shown. Time is advanced by idling the main looper.
 */
package com.torratra;

import static com.torratra.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.torratra.database.QuestionDbHelper;
import com.torratra.database.TestDbHelper;
import com.torratra.design.AlertActivity;
import com.torratra.design.Design_DashBoardActivity;
import com.torratra.design.Design_GiveTestActivity;
import com.torratra.design.Design_TestActivity;
import com.torratra.design.Design_TestResultActivity;
import com.torratra.model.Question;
import com.torratra.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Job 9: the mock test tile, its instructions and counts, and the 15-question test itself. */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest {
    /**
     * Clicking a row chooses that option; TEXTS holds the matching option labels at the same
     * index.
     */
    private static final int[] ROWS = {R.id.design_test_ll_optionA, R.id.design_test_ll_optionB,
            R.id.design_test_ll_optionC};
    private static final int[] TEXTS = {R.id.design_test_tv_option_A, R.id.design_test_tv_option_B,
            R.id.design_test_tv_option_C};

    @Test
    public void mockTestTileShowsCountsAndInstructionsAndStartsTheTest() {
        // Language 2 gives the Gujarati instructions checked below.
        Screens.choose(12, 2);
        Activity dashboard = Screens.open(Design_DashBoardActivity.class);
        dashboard.findViewById(R.id.llMoketest).performClick();
        Activity give = Screens.follow(dashboard);
        assertTrue(give instanceof Design_GiveTestActivity);

        // A first visit has no stored counts, so attempts, pass and fail all show 0.
        assertEquals("0", text(give, R.id.give_test_tv_attempts));
        assertEquals("0", text(give, R.id.give_test_tv_pass));
        assertEquals("0", text(give, R.id.give_test_tv_fail));
        // The numbers in these instructions are the ones the later tests enforce: 15 questions, 48
        // s each, 11 right answers to pass, and 5 wrong answers or 3 wrong in a row to fail.
        assertEquals("ટેસ્ટમાં 15 પ્રશ્નો છે.", text(give, R.id.give_test_tv_instruction1));
        assertEquals("દરેક પ્રશ્ન માટે 48 સેકન્ડ મળશે.", text(give, R.id.give_test_tv_instruction2));
        assertEquals("પાસ થવા માટે 11 સાચા જવાબ જરૂરી છે.", text(give, R.id.give_test_tv_instruction3));
        assertEquals("5 ખોટા જવાબ અથવા સતત 3 ખોટા જવાબ આપતાં ટેસ્ટ નાપાસ ગણાશે.",
                text(give, R.id.give_test_tv_instruction4));

        give.findViewById(R.id.give_test_btn_givetest).performClick();
        Activity test = Screens.follow(give);
        assertTrue(test instanceof Design_TestActivity);
        assertEquals("1", text(test, R.id.design_test_tv_currentpage));
        assertEquals("15", text(test, R.id.design_test_tv_totalpage));
        assertTrue(options(test).contains(rightAnswer(test)));
    }

    @Test
    public void laterVisitsShowTheStoredPassAndFailCounts() {
        Screens.choose(12, 1);
        Screens.open(Design_GiveTestActivity.class); // the first run shows zeros and ends it
        // Pass and fail counts live in the same "file_name" preferences as the language choice;
        // the attempts shown are pass plus fail, 3 + 2 = 5.
        RuntimeEnvironment.getApplication().getSharedPreferences("file_name", Context.MODE_PRIVATE)
                .edit().putInt("pass", 3).putInt("fail", 2).commit();

        Activity give = Screens.open(Design_GiveTestActivity.class);
        assertEquals("5", text(give, R.id.give_test_tv_attempts));
        assertEquals("3", text(give, R.id.give_test_tv_pass));
        assertEquals("2", text(give, R.id.give_test_tv_fail));
        // Language 1 gives the English instruction.
        assertEquals("The test has 15 questions.", text(give, R.id.give_test_tv_instruction1));
    }

    @Test
    public void questionShowsTheRightAnswerAmongItsOptionsAndACountdown() {
        Design_TestActivity test = openTest();
        assertEquals("1", text(test, R.id.design_test_tv_currentpage));
        assertEquals("0", text(test, R.id.design_test_tv_truecount));
        assertEquals("0", text(test, R.id.design_test_tv_wrongcount));
        Question q = shown(test);
        assertEquals(q.getQuestion(), text(test, R.id.design_test_tv_que));
        assertTrue(options(test).contains(rightAnswer(test)));

        // The timer may already have ticked once when it is read, so 47 is accepted as well as 48.
        int start = secondsLeft(test);
        assertTrue("timer starts at 48 s, shows " + start, start == 48 || start == 47);
        idleSeconds(1);
        assertEquals(start - 1, secondsLeft(test));
        assertEquals(Color.BLACK, timeView(test).getCurrentTextColor());
        // Idling start - 11 more seconds leaves exactly 10, where the text turns red; from 48: 48
        // - 1 - 37 = 10.
        idleSeconds(start - 11);
        assertEquals(10, secondsLeft(test));
        assertEquals(Color.RED, timeView(test).getCurrentTextColor());

        // A right answer moves to question 2 with a different question, restarts the countdown at
        // 47 or more, and restores black text.
        answer(test, true);
        assertEquals("2", text(test, R.id.design_test_tv_currentpage));
        assertEquals("1", text(test, R.id.design_test_tv_truecount));
        assertEquals("0", text(test, R.id.design_test_tv_wrongcount));
        assertTrue(shown(test).getQuestionId() != q.getQuestionId());
        Screens.idle();
        assertTrue(secondsLeft(test) >= 47);
        assertEquals(Color.BLACK, timeView(test).getCurrentTextColor());
    }

    @Test
    public void elevenRightAnswersOfDifferentQuestionsPass() {
        Design_TestActivity test = openTest();
        // The question ids seen so far; a repeated question would make Set.add return false.
        Set<Integer> seen = new HashSet<>();
        for (int i = 1; i <= 10; i++) {
            seen.add(shown(test).getQuestionId());
            answer(test, true);
        }
        // Ten right answers over ten distinct questions start no result screen, since 10 is below
        // the 11 needed.
        assertEquals(10, seen.size());
        assertEquals("11", text(test, R.id.design_test_tv_currentpage));
        assertNull(shadowOf(test).getNextStartedActivity());

        // The 11th question must be new too; answering it right opens the result screen with no
        // "activity" extra and finishes the test.
        assertTrue(seen.add(shown(test).getQuestionId()));
        answer(test, true);
        Intent result = shadowOf(test).getNextStartedActivity();
        assertEquals(Design_TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertNull(result.getStringExtra("activity"));
        assertTrue(test.isFinishing());
    }

    @Test
    public void fiveWrongOrThreeWrongInARowFail() {
        Design_TestActivity test = openTest();
        // WWRWWR gives 2 right and 4 wrong with never 3 wrong in a row, so question 7 is shown;
        // the next W is the 5th wrong.
        play(test, "WWRWWR");
        assertEquals("7", text(test, R.id.design_test_tv_currentpage));
        assertEquals("2", text(test, R.id.design_test_tv_truecount));
        assertEquals("4", text(test, R.id.design_test_tv_wrongcount));
        assertNull(shadowOf(test).getNextStartedActivity());
        play(test, "W");
        assertResult(test, "test5wrong");

        test = openTest();
        // After RWW, one more W is the third wrong in a row, which ends the test with test3wrong
        // though only 3 answers are wrong in all.
        play(test, "RWW");
        assertNull(shadowOf(test).getNextStartedActivity());
        play(test, "W");
        assertResult(test, "test3wrong");
    }

    @Test
    public void timeoutCountsWrongAndThreeInARowFail() {
        Design_TestActivity test = openTest();
        // Letting the full 48 s run out counts as a wrong answer and moves on to the next
        // question.
        idleSeconds(48);
        assertEquals("2", text(test, R.id.design_test_tv_currentpage));
        assertEquals("1", text(test, R.id.design_test_tv_wrongcount));
        assertEquals("0", text(test, R.id.design_test_tv_truecount));
        assertNull(shadowOf(test).getNextStartedActivity());

        idleSeconds(48);
        assertEquals("3", text(test, R.id.design_test_tv_currentpage));
        // A third timeout in a row fails the test with test3wrong.
        idleSeconds(48);
        assertResult(test, "test3wrong");
    }

    @Test
    public void timeoutAsTheFifthWrongOrOnTheLastQuestionEndsTheTest() {
        Design_TestActivity test = openTest();
        // WRWRWRWR gives 4 wrong answers, none consecutive; the timeout on question 9 is the 5th
        // wrong.
        play(test, "WRWRWRWR");
        idleSeconds(48);
        assertResult(test, "test5wrong");

        test = openTest();
        // These 14 moves give 10 right and 4 wrong answers, never two wrong in a row, and reach
        // question 15. The timeout there is the 5th wrong, and the result carries no extra.
        play(test, "RRWRRWRRWRRWRR");
        assertEquals("15", text(test, R.id.design_test_tv_currentpage));
        idleSeconds(48);
        assertResult(test, null);
        assertTrue(test.isFinishing());
        // wrgCount is a static field on the activity and is read directly after the test ends.
        assertEquals(5, Design_TestActivity.wrgCount);
        // One stored answer per question, 15 in all, including the timed-out last one.
        assertEquals(15, new TestDbHelper(test).countTestAnswers());
    }

    @Test
    public void backAsksWhetherToLeaveTheTest() {
        Design_TestActivity test = openTest();
        // Back does not finish the test; instead it starts AlertActivity with the "testexit"
        // extra.
        test.onBackPressed();
        Intent prompt = shadowOf(test).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("testexit", prompt.getStringExtra("activity"));
        assertFalse(test.isFinishing());

        // Opening AlertActivity with that intent shows the exit dialog, read back as the latest
        // dialog.
        Screens.open(AlertActivity.class, prompt);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit Test", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to leave the test?", shadowOf(dialog).getMessage().toString());
    }

    /**
     * Opens the test screen directly with language 1, skipping the dashboard route.
     */
    private static Design_TestActivity openTest() {
        Screens.choose(12, 1);
        return Screens.open(Design_TestActivity.class);
    }

    private static void assertResult(Activity test, String reason) {
        // getNextStartedActivity consumes the intent; the failure message names the question
        // shown, to tell where the test stopped.
        Intent result = shadowOf(test).getNextStartedActivity();
        assertNotNull("the result screen should open; the test shows question "
                + text(test, R.id.design_test_tv_currentpage), result);
        assertEquals(Design_TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(reason, result.getStringExtra("activity"));
    }

    private static TextView timeView(Activity test) {
        return test.findViewById(R.id.design_test_tv_time);
    }

    private static int secondsLeft(Activity test) {
        // The time view's text is trimmed before parsing as whole seconds.
        return Integer.parseInt(timeView(test).getText().toString().trim());
    }

    private static void idleSeconds(int seconds) {
        // Advances the main looper's clock, running the countdown's posted ticks as though the
        // seconds had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** 'R' answers the shown question right, 'W' wrong, each followed by next. */
    private static void play(Design_TestActivity test, String moves) {
        for (char move : moves.toCharArray()) {
            answer(test, move == 'R');
        }
    }

    private static void answer(Design_TestActivity test, boolean right) {
        String correct = rightAnswer(test);
        // Clicks the first option whose match with the right answer equals right: the correct
        // option for true, otherwise the first wrong one.
        for (int i = 0; i < 3; i++) {
            if (text(test, TEXTS[i]).equals(correct) == right) {
                test.findViewById(ROWS[i]).performClick();
                break;
            }
        }
        // Next is then clicked, and idling lets the following question and its timer settle.
        test.findViewById(R.id.test_tv_next).performClick();
        Screens.idle();
    }

    private static String rightAnswer(Activity test) {
        // Looks the shown question up again by id to read its stored answer.
        return new QuestionDbHelper(test).getQuestionById(shown(test).getQuestionId()).getAnswer();
    }

    /** The question of the session's language whose three options are the ones shown. */
    private static Question shown(Activity test) {
        List<String> shown = options(test);
        String language = String.valueOf(AppSession.getInstance().getLanguageId());
        for (Question q : new QuestionDbHelper(test).getQuestions(language)) {
            // Options are matched as a set, so their shown order does not matter; the first
            // question whose three options all appear is returned.
            if (shown.containsAll(Arrays.asList(q.getOptionA(), q.getOptionB(), q.getOptionC()))) {
                return q;
            }
        }
        // fail throws AssertionError, so the null return after it is never reached.
        fail("no question of language " + language + " has the options " + shown);
        return null;
    }

    private static List<String> options(Activity test) {
        return Arrays.asList(text(test, TEXTS[0]), text(test, TEXTS[1]), text(test, TEXTS[2]));
    }

}
