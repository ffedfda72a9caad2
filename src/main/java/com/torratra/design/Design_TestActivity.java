/*
 * Runs a timed multiple-choice test of up to 15 questions and hands off to
 * Design_TestResultActivity when the test ends. onCreate resets the counters, clears stored test
 * answers and loads a random question list for the session language, then shows the first question
 * and starts a 48-second timer. Each answer comes from the Next button or from the timer running
 * out, and each is saved through saveAnswer. finishOrNext then either ends the test (last
 * question, 5 wrong, 3 wrong in a row, or 11 correct) or moves on through showNextQuestion, which
 * reloads the views and restarts the timer. crtCount and wrgCount are static so the result screen
 * can read them after this activity finishes.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.database.QuestionDbHelper;
import com.torratra.database.TestDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.model.AnswerTracker;
import com.torratra.model.Question;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class Design_TestActivity extends BaseActivity {
    TitleDatabase translations;
    int languageId;
    QuestionDbHelper questionDb;


    /**
     * One slot per question, indexed by qno - 1 (questions 1..15 use slots 0..14). An option tap
     * stores that question's correctOption here. Public and static, so it outlives this activity.
     */
    public static int[] correctOptions;
    int qno = 1;
    // Wrong answers in a row; a timeout counts only toward consecutive
    int consecutive = 0, wrongInARow = 0;
    /**
     * Static so Design_TestResultActivity can read the final score after finish(). Static fields
     * survive between runs, which is why onCreate zeroes them.
     */
    public static int crtCount = 0, wrgCount = 0;
    /**
     * Zero-based index into questions. It starts at -1 because loadQuestion increments it before
     * use, so the first call reads index 0. qno is the 1-based number shown on screen.
     */
    int questionno = -1;
    /**
     * Empty until an option is tapped, and cleared again for each new question. This is the value
     * saved when the timer runs out.
     */
    String selectedAnswer = "";
    public String correctAnswer = "";
    TestDbHelper questionRepo;
    Question question;
    AnswerTracker answerTracker;
    ArrayList<Question> questions;
    /**
     * The three options in database order, before loadQuestion shuffles them onto the A/B/C views.
     */
    public String[] ans = new String[3];
    /**
     * Slot (1 = A, 2 = B, 3 = C) that option 1 was placed in for the current question. It is 0
     * only briefly inside loadQuestion.
     */
    public int correctOption = 0;
    CountDownTimer timer;
    private Typeface iconTypeface, gujaratiTypeface;

    private TextView tvTime, tvSec, tvClock, tvRight, tvWrong, tvTrueCount, tvWrongCount, tvCurrentPage, tvTotalPage, tvQue, tvOptionA, tvOptionB, tvOptionC, tvOptionAB, tvOptionBB, tvOptionCB;
    private ImageView ivSign;
    private LinearLayout llOptionA, llOptionB, llOptionC;
    private View bgView;
    TextView nextBtn;

    TextView tv_reason;



    /**
     * super is not called, so Back does not close the test directly. AlertActivity is opened with
     * "testexit" to handle leaving.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(Design_TestActivity.this, AlertActivity.class);
        in.putExtra("activity", "testexit");
        startActivity(in);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_test);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        loadBannerAd(getString(R.string.Banner_Test));
        bind();

        qno= 1;//Starting Que no
        questionno = -1;
        // Needed because crtCount and wrgCount are static and would otherwise carry over from an
        // earlier test.
        crtCount = 0; wrgCount = 0; wrongInARow = 0; consecutive = 0; //Start with zero correct count and zero wrong count

        selectedAnswer = "";


        iconTypeface = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        gujaratiTypeface = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
        tvClock.setTypeface(iconTypeface);
        tvRight.setTypeface(iconTypeface);
        tvWrong.setTypeface(iconTypeface);

        //Starting question number//

        tvCurrentPage.setText(String.valueOf(qno));
        //Total Question number//
        tvTotalPage.setText("15");

        questionDb = new QuestionDbHelper(this);
        questionRepo = new TestDbHelper(this);
        translations = new TitleDatabase(this);

        // Clears stored answers before any saveAnswer call, so the answers stored afterwards
        // belong to this run only.
        questionRepo.clearTestAnswers();

        languageId = AppSession.getInstance().getLanguageId();

        answerTracker = new AnswerTracker();

        //Get 15 Question from db//
        questions = questionRepo.getRandomQuestions(languageId);





        // Languages 2 and 3 need the bundled Gujarati font. The title uses a span so the font
        // applies to the action bar text as well.
        if (languageId == 2 || languageId == 3) {
            tvQue.setTypeface(gujaratiTypeface);
            tvOptionA.setTypeface(gujaratiTypeface);
            tvOptionB.setTypeface(gujaratiTypeface);
            tvOptionC.setTypeface(gujaratiTypeface);
            nextBtn.setTypeface(gujaratiTypeface);
            SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(languageId, "btnTest"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            setTitle(s);
            nextBtn.setText(translations.getTitleByLanguageAndControl(languageId, "btnNext"));
        }
        // Language 1 keeps the layout's default text and only adjusts the Next button's bottom
        // margin.
        if (languageId == 1) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            param.setMargins(0, 0, 0, 3);
            nextBtn.setLayoutParams(param);
            setTitle(" Test");
        }


        tvTrueCount.setText(crtCount + "");  //Correct answer counter
        tvWrongCount.setText(wrgCount + ""); //Wrong answer counter


        // Sixteen zeroed slots; questions 1..15 use only the first fifteen.
        correctOptions = new int[16];
        for (int i = 0; i < correctOptions.length; i++)
            correctOptions[i] = 0;

//Display test question//
        loadQuestion();

        // Listeners read qno and correctOption at tap time, so they must be registered before the
        // user can interact.
        setListeners();   //Condition for text color click on option//

        startTimer();
    }


    /**
     * 48 seconds per question with a tick each second. Every call creates a new timer, so callers
     * cancel the old one first (finishOrNext does this).
     */
    private void startTimer() {
     timer= new CountDownTimer(48000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The remaining time is shown in whole seconds by integer division. For example,
                // 10999 ms gives 10, which is not above 10, so the display turns red for the last
                // 10 seconds.
                if ((millisUntilFinished / 1000)> 10) {
                    tvTime.setText(" " + (millisUntilFinished / 1000));

                    tvTime.setTextColor(Color.BLACK);
                    tvSec.setTextColor(Color.BLACK);
                    tvClock.setTextColor(Color.BLACK);

                } else {
                    tvTime.setText(" " + (millisUntilFinished / 1000));
                    tvTime.setTextColor(Color.RED);
                    tvSec.setTextColor(Color.RED);
                    tvClock.setTextColor(Color.RED);
                }
            }


            // Running out of time counts as a wrong answer, whether or not an option was
            // highlighted.
            public void onFinish() {

                // On the last question this goes straight to the result screen, skipping the
                // fail/pass checks in finishOrNext.
                if (qno == 15) {
                    timer.cancel();
                    wrgCount++;
                    saveAnswer(selectedAnswer);
                    finish();
                    Intent intent2 = new Intent(Design_TestActivity.this, Design_TestResultActivity.class); //This page is for test result
                    startActivity(intent2);


                } else {
                    wrgCount++;

                    consecutive++;

                    // Saves whatever was tapped without pressing Next, or the empty string if
                    // nothing was tapped.
                    saveAnswer(selectedAnswer);
                    finishOrNext();
                }



            }
        }.start();
    }
    /**
     * Every option has two clickable views, its row layout and a separate button-like TextView.
     * Both get the same handler, so tapping either one selects the option. Because
     * setOnClickListener replaces any earlier listener, calling this again for each question does
     * not stack handlers.
     */
    public void setListeners() {
        llOptionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightOption(tvOptionA, tvOptionB, tvOptionC);

                // The value stored is the current shuffle slot, not the tapped option. qno - 1
                // keeps the index within 0..14.
                correctOptions[qno-1] = correctOption;

                selectedAnswer = tvOptionA.getText().toString();
            }
        });
        tvOptionAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightOption(tvOptionA, tvOptionB, tvOptionC);

                correctOptions[qno-1] = correctOption;

                selectedAnswer = tvOptionA.getText().toString();
            }
        });
        llOptionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightOption(tvOptionB, tvOptionA, tvOptionC);

                correctOptions[qno-1] = correctOption;

                selectedAnswer = tvOptionB.getText().toString();
            }
        });
        tvOptionBB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightOption(tvOptionB, tvOptionA, tvOptionC);
                correctOptions[qno-1] = correctOption;

                selectedAnswer = tvOptionB.getText().toString();
            }
        });
        llOptionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightOption(tvOptionC, tvOptionA, tvOptionB);
                correctOptions[qno-1] = correctOption;
                selectedAnswer = tvOptionC.getText().toString();
            }
        });

        tvOptionCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightOption(tvOptionC, tvOptionA, tvOptionB);

                correctOptions[qno-1] = correctOption;

                selectedAnswer = tvOptionC.getText().toString();
            }
        });

        // Submits the current choice. Nothing stops Next with no selection; the empty choice is
        // then scored and saved like any other.
        nextBtn.setOnClickListener(new View.OnClickListener() { //Action on next button
            public void onClick(View v) {
                // Correctness is a case-insensitive text match against the database answer, not a
                // check of which slot was tapped. A correct answer resets both streak counters.
                if (selectedAnswer.equalsIgnoreCase(correctAnswer)) { //Check ans correct or wrong
                    crtCount++;
                    consecutive = 0;
                    wrongInARow = 0;
                } else {
                    wrgCount++;
                    wrongInARow++;
                    consecutive++;
                }
                saveAnswer(selectedAnswer);

                finishOrNext();


            }
        });

    }

    /**
     * Decides, after every answer, whether the test ends. Checks run in a fixed order: last
     * question, then 5 total wrong, then 3 wrong in a row, then 11 correct. For example, with
     * wrgCount 5 and crtCount 11 at once, the test ends as a 5-wrong fail, not a pass.
     */
    public void finishOrNext() {

        if (qno == 15) {
            timer.cancel();
            finish();
            Intent intent2 = new Intent(Design_TestActivity.this, Design_TestResultActivity.class);
            startActivity(intent2);
        }

        else {

            // The timer is cancelled first so it cannot fire onFinish for a question that has
            // already been answered.
            timer.cancel();

            if(wrgCount == 5){
                finish();

                Intent in = new Intent(Design_TestActivity.this, Design_TestResultActivity.class);
                in.putExtra("activity", "test5wrong");
                startActivity(in);
            }
            else if (wrongInARow == 3) {
                finish();
                Intent in = new Intent(Design_TestActivity.this, Design_TestResultActivity.class);
                in.putExtra("activity", "test3wrong");
                startActivity(in);
            }
            else if (crtCount == 11) {
                timer.cancel();
                finish();
                Intent intent2 = new Intent(Design_TestActivity.this, Design_TestResultActivity.class); //Condition when passed
                startActivity(intent2);

            } else
                showNextQuestion();


        }




    }

    /**
     * Relies on loadQuestion having already set the question id on answerTracker. The same tracker
     * object is reused with only the answer changed.
     */
    public void saveAnswer(String ans) {
        answerTracker.setAnswer(ans);
        this.questionRepo.insertTestAnswer(answerTracker);
    }

    /**
     * Moves to the next entry in questions and fills the question text, image and shuffled
     * options. It must run before an answer is saved, because it sets the id used by saveAnswer.
     */
    public void loadQuestion() {
        questionno = questionno + 1;
        correctOption = 0;
        ivSign.setVisibility(View.VISIBLE);

        // Only questions with a non-empty image name show the image. For languages 2 and 3 the
        // question text is replaced by a translated title.
        if (questions.get(questionno).getImage() != null && questions.get(questionno).getImage().length() != 0) {
            if (languageId== 2 || languageId== 3 ) {
                tvQue.setText(translations.getTitleByLanguageAndControl(languageId, "tvPracticeTitle"));
            } else {
                tvQue.setText(questions.get(questionno).getQuestion());
            }
            ivSign.setVisibility(View.VISIBLE);
            String mDrawableName = "@drawable/" + questions.get(questionno).getImage();
            // Resolves the drawable by its resource name at run time, so the image name stored
            // with the question must match a drawable in the app.
            int resourceId = this.getResources().getIdentifier(mDrawableName, null, getPackageName());
            Drawable res = getResources().getDrawable(resourceId);
            ivSign.setImageDrawable(res);
        } else {
            tvQue.setText(questions.get(questionno).getQuestion());
            ivSign.setVisibility(View.GONE);
        }

        int id = questions.get(questionno).getQuestionId();

        // The answer and options come from QuestionDbHelper by id, not from the random list, which
        // supplies only the text, image and id.
        question = questionDb.getQuestionById(id);

        correctAnswer = question.getAnswer();

        ans[0] = question.getOption1();
        ans[1] = question.getOption2();
        ans[2] = question.getOption3();

        answerTracker.setQuestionId(id);

        // Math.random() is in [0, 1), so times 3 plus 1 lies in [1, 4) and the cast gives 1, 2 or
        // 3. For example, 0.7 gives 3.1, which becomes 3.
        int rndm = (int) (Math.random() * 3 + 1);
        correctOption = rndm;

        // Option 1 always lands in slot rndm; the other two fill the remaining slots in order. For
        // example, rndm 2 gives A = option 2, B = option 1, C = option 3.
        if (rndm == 1) {
            tvOptionA.setText(ans[0]);
            tvOptionB.setText(ans[1]);
            tvOptionC.setText(ans[2]);
        } else if (rndm == 2) {
            tvOptionB.setText(ans[0]);
            tvOptionA.setText(ans[1]);
            tvOptionC.setText(ans[2]);

        } else {
            tvOptionC.setText(ans[0]);
            tvOptionA.setText(ans[1]);
            tvOptionB.setText(ans[2]);

        }


    }

    /**
     * Reached only when qno was below 15, so after the increment qno is 2..15 and exactly one of
     * the branches below runs. The overlay flash runs on its own thread alongside the reload.
     */
    public void showNextQuestion() {


        fadeOverlay();
        qno++;
        selectedAnswer="";
        tvTrueCount.setText(crtCount + "");
        tvWrongCount.setText(wrgCount + "");
        tvOptionA.setTextColor(Color.BLACK);
        tvOptionB.setTextColor(Color.BLACK);
        tvOptionC.setTextColor(Color.BLACK);

        // consecutive also counts timeouts, so three misses in a row of any kind end the test
        // here. In that case the timer is not restarted.
        if (consecutive == 3) {
            finish();
            Intent in = new Intent(Design_TestActivity.this, Design_TestResultActivity.class);
            in.putExtra("activity", "test3wrong");
            startActivity(in);
        } else {

            if (qno < 15) {
                tvCurrentPage.setText(String.valueOf(qno));
                tvWrongCount.setText(wrgCount + "");
                setListeners();
                loadQuestion();
                // Starts a fresh 48-second timer for the new question; finishOrNext has already
                // cancelled the previous one.
                startTimer();
            }
            if (qno == 15) {

                tvCurrentPage.setText(String.valueOf(qno));//Last que display
                tvWrongCount.setText(wrgCount + "");
                setListeners();
                loadQuestion();
                startTimer();
            }

        }

    }

    /**
     * Marks the chosen option blue and the other two black.
     */
    public void highlightOption(TextView selected, TextView other1, TextView other2) {
        selected.setTextColor(Color.BLUE);

        other1.setTextColor(Color.BLACK);
        other2.setTextColor(Color.BLACK);
    }

    /**
     * Stops the countdown while the screen is not visible, so a timeout cannot fire in the
     * background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
    }

    /**
     * Starts a new full 48-second timer, so the time left before the stop is not kept.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startTimer();
    }

    /**
     * Flashes bgView by raising its alpha from 0 to about 1 and back down, in steps of 0.09 about
     * 5 ms apart, roughly 120 ms in total.
     */
    public void fadeOverlay() {

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (float i = 0; i < 1; i += 0.09) {
                        Thread.sleep(5);
                        final float finalI = i;
                        // The loop sleeps on a background thread, while each alpha change is
                        // posted through a Handler created on the calling UI thread, because views
                        // may only be changed there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("Flicker", "run: " + finalI);
                                bgView.setAlpha(finalI);

                            }
                        });
                    }
                    for (float i = 1; i >= 0; i -= 0.09) {
                        Thread.sleep(5);
                        final float finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("Flicker", "run2: " + finalI);
                                bgView.setAlpha(finalI);

                            }

                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Looks up every view used above. It must run before any of them is touched in onCreate.
     */
    void bind() {
        tvCurrentPage = findViewById(R.id.design_test_tv_currentpage);
        tvTotalPage = findViewById(R.id.design_test_tv_totalpage);
        tvQue = findViewById(R.id.design_test_tv_que);
        tvOptionA = findViewById(R.id.design_test_tv_option_A);
        tvOptionB = findViewById(R.id.design_test_tv_option_B);
        tvOptionC = findViewById(R.id.design_test_tv_option_C);
        ivSign = findViewById(R.id.design_test_iv_sign);
        tvTime = findViewById(R.id.design_test_tv_time);
        tvSec = findViewById(R.id.design_test_tv_sec);
        tvClock = findViewById(R.id.design_test_tv_clock);
        tvRight = findViewById(R.id.design_test_tv_right);
        tvWrong = findViewById(R.id.design_test_tv_wrong);
        tvTrueCount = findViewById(R.id.design_test_tv_truecount);
        tvWrongCount = findViewById(R.id.design_test_tv_wrongcount);
        llOptionA = findViewById(R.id.design_test_ll_optionA);
        llOptionB = findViewById(R.id.design_test_ll_optionB);
        llOptionC = findViewById(R.id.design_test_ll_optionC);
        tvOptionAB = findViewById(R.id.design_test_btn_option_A);
        tvOptionBB = findViewById(R.id.design_test_btn_option_B);
        tvOptionCB = findViewById(R.id.design_test_btn_option_C);
        bgView = findViewById(R.id.design_test_view_black);
        nextBtn = findViewById(R.id.test_tv_next);
        tv_reason =findViewById(R.id.testresult_tv_reason);
    }


}
