/*
 * Runs a practice quiz over the questions that QuestionDbHelper returns for the state-wise
 * language id. It shows one question per screen with three answer rows whose order is shuffled.
 * onCreate clears the stored test answers, loads the list, sizes correctOptions and shows question
 * 1. The next and previous layouts then move currentQuestion and call resetOptions and
 * loadQuestion, followed by either setOptionClickListeners or restoreAnswerState. A tap on a row
 * records the layout shown in correctOptions and keeps the tapped text in selectedText, which
 * saveAnswer writes through TestDbHelper when the user leaves the question.
 */
package com.torratra.design;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torratra.R;
import com.torratra.database.QuestionDbHelper;
import com.torratra.database.TestDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.model.Question;
import com.torratra.model.AnswerTracker;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class Design_PracticeQuestionsActivity extends BaseActivity implements Animation.AnimationListener {
    /**
     * 1-based position of the question on screen; loadQuestion and the row click handlers index
     * correctOptions with currentQuestion - 1.
     */
    int currentQuestion = 1;
    QuestionDbHelper questionDb;
    AnswerTracker answerStore;
    int language;
    TitleDatabase strings;
    Animation blinkAnimation;
    TestDbHelper progressManager;
    int totalQuestions = 0;

    private TextView leftArrow;
    private TextView rightArrow;
    private TextView currentPageText;
    private TextView totalPageText;
    private TextView questionText;
    private TextView optionAText;
    private TextView optionBText;
    private TextView optionCText;
    private ImageView signImage;
    private View blackView;
    private TextView optionAButton;
    private TextView optionBButton;
    private TextView optionCButton;
    private TextView previousButton;
    private TextView nextButton;
    private LinearLayout nextLayout;
    private LinearLayout previousLayout;

    /**
     * Answer texts of the current question in database order; options[0] is the text moved into
     * the row picked by the layout number, and the other two fill the remaining rows.
     */
    public String[] options = new String[3];
    public String correctAnswer = "";
    /**
     * Layout number from 1 to 3 drawn in loadQuestion; it says which row (A, B or C) receives
     * options[0].
     */
    public int correctOption = 0;
    private Typeface materialIconsTypeface;
    private Typeface gujaratiTypeface;
    ArrayList<Question> questionList = new ArrayList<>();
    LinearLayout swipeLayout,optionALayout,optionBLayout,optionCLayout;
    ScrollView swipeScroll;
    Activity activity;

    /**
     * Answer text already stored for the current question, read in loadQuestion; an empty string
     * means the rows are left open for a tap instead of being restored.
     */
    String pendingAnswerKey = "";
    /**
     * Text of the row tapped on this screen; navigation saves it only when it is non-empty and
     * then clears it.
     */
    String selectedText = "";

    /**
     * Layout number kept per question, so going back shows the rows in the same places; 0 means no
     * layout has been kept yet. onCreate sizes it as totalQuestions + 1.
     */
    public int[] correctOptions;

    //show a previously saved answer for the current question
    public void restoreAnswerState(String answerKey) {
        // Disables all three rows first, then colours the row whose text equals answerKey green or
        // red. It passes 0 so the right answer does not blink. loadQuestion must run first to set
        // the row texts and correctAnswer, or no row will match.
        optionALayout.setEnabled(false);
        optionBLayout.setEnabled(false);
        optionCLayout.setEnabled(false);

        if (optionAText.getText().equals(answerKey)) {
            if (answerKey.equals(correctAnswer)) {
                showOptionACorrect();
            } else {
                showOptionAWrong(0);
            }
        }
        if (optionBText.getText().equals(answerKey)) {
            if (answerKey.equals(correctAnswer)) {
                showOptionBCorrect();
            } else {
                showOptionBWrong(0);
            }
        }
        if (optionCText.getText().equals(answerKey)) {
            if (answerKey.equals(correctAnswer)) {
                showOptionCCorrect();
            } else {
                showOptionCWrong(0);
            }
        }
    }

    //question load
    public void loadQuestion(int questionNumber) {
        // Fills the question text or sign image, correctAnswer and the three rows for the 1-based
        // questionNumber, and reads any stored answer into pendingAnswerKey.
        correctOption = 0;

        // With no questions, every field is blanked and a dialog opens whose OK button disables
        // navigation and the option buttons. The size check below then skips all loading.
        if (questionList.isEmpty()) {
            questionText.setText("");
            optionAText.setText("");
            optionBText.setText("");
            optionCText.setText("");
            signImage.setVisibility(View.GONE);
            currentPageText.setText("");
            totalPageText.setText("");
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            dialog.setTitle("Alert");
            dialog.setMessage("No data found");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    nextLayout.setEnabled(false);
                    swipeScroll.setEnabled(false);
                    swipeLayout.setEnabled(false);
                    optionAButton.setEnabled(false);
                    optionBButton.setEnabled(false);
                    optionCButton.setEnabled(false);
                }
            });
            dialog.show();
        }

        if (questionList.size() > 0) {
            signImage.setVisibility(View.VISIBLE);
            swipeScroll.setEnabled(true);
            swipeLayout.setEnabled(true);
            // A question with no image name shows its own text. A question with an image shows a
            // localized practice title instead, and the sign comes from the drawable named by the
            // stored image string.
            if (questionList.get(questionNumber - 1).getImage() == null
                    || questionList.get(questionNumber - 1).getImage().length() == 0) {

                questionText.setText(questionList.get(questionNumber - 1).getQuestion());
                signImage.setVisibility(View.GONE);
            } else {
                questionText.setText(strings.getTitleByLanguageAndControl(language, "tvPracticeTitle"));
                signImage.setVisibility(View.VISIBLE);
                String IdString = "@drawable/" + questionList.get(questionNumber - 1).getImage();
                // getIdentifier resolves the "@drawable/name" string to a resource id at run time,
                // so the stored image value has to match a drawable name in the app.
                int idImage = getResources().getIdentifier(IdString, null, getPackageName());
                Drawable image = getResources().getDrawable(idImage);
                signImage.setImageDrawable(image);
            }
            final int id = questionList.get(questionNumber - 1).getId();
            Log.d("id::", id + "");
            correctAnswer = questionList.get(questionNumber - 1).getAnswer();
            options[0] = questionList.get(questionNumber - 1).getOptionA();
            options[1] = questionList.get(questionNumber - 1).getOptionB();
            options[2] = questionList.get(questionNumber - 1).getOptionC();

            // Tags answerStore with this question's id, so a later saveAnswer stores the selection
            // against this question.
            answerStore.setQuestionId(id);
            pendingAnswerKey = questionDb.getSelectedOption(id);
            // Math.random() lies in [0, 1), so this yields 1, 2 or 3. For example, 0.5 * 3 + 1 =
            // 2.5 truncates to 2.
            correctOption = (int) (Math.random() * 3 + 1);

            // With no kept layout, the fresh number decides the rows. For 2, options[0] goes to B,
            // options[1] to A and options[2] to C. The index uses currentQuestion, which every
            // caller here also passes as questionNumber.
            if (correctOptions[currentQuestion - 1] == 0) {
                if (correctOption == 1) {
                    optionAText.setText(options[0]);
                    optionBText.setText(options[1]);
                    optionCText.setText(options[2]);
                } else if (correctOption == 2) {
                    optionBText.setText(options[0]);
                    optionAText.setText(options[1]);
                    optionCText.setText(options[2]);
                } else {
                    optionCText.setText(options[0]);
                    optionAText.setText(options[1]);
                    optionBText.setText(options[2]);
                }
            } else {
                // A layout kept from an earlier tap is replayed with the same mapping, so a
                // restored answer is coloured on the same row as before.
                int savedOption = correctOptions[currentQuestion - 1];
                if (savedOption == 1) {
                    optionAText.setText(options[0]);
                    optionBText.setText(options[1]);
                    optionCText.setText(options[2]);
                } else if (savedOption == 2) {
                    optionBText.setText(options[0]);
                    optionAText.setText(options[1]);
                    optionCText.setText(options[2]);
                } else {
                    optionCText.setText(options[0]);
                    optionAText.setText(options[1]);
                    optionBText.setText(options[2]);
                }
            }

        }
    }

    //next question
    public void showNextQuestion() {
        // Starts the flash, then saves any tapped answer before currentQuestion moves. The save
        // has to come first because answerStore still carries the id of the question being left.
        fadeBlackView();
        if (selectedText.length() != 0) {
            saveAnswer();
        }
        currentQuestion++;
        selectedText = "";
        previousLayout.setVisibility(View.VISIBLE);

        // The total is queried from the database on each move rather than taken from
        // totalQuestions or questionList.
        int count = questionDb.countQuestions(
                questionDb.getStateWiseLanguageId());

        // Below the last question the next button stays visible; at the last one it is hidden. For
        // example, with count 10, moving from 9 to 10 takes the second branch and hides next.
        if (currentQuestion < count) {
            currentPageText.setText(String.valueOf(currentQuestion));
            resetOptions();
            loadQuestion(currentQuestion);
            // A stored answer puts the screen straight into its answered state; otherwise click
            // listeners are attached so the rows respond to a tap.
            if (pendingAnswerKey.equalsIgnoreCase("")) {
                setOptionClickListeners();
            } else {
                restoreAnswerState(pendingAnswerKey);
            }
        }

        if (currentQuestion == count) {
            nextLayout.setVisibility(View.INVISIBLE);
            currentPageText.setText(String.valueOf(currentQuestion));
            resetOptions();
            loadQuestion(currentQuestion);
            if (pendingAnswerKey.equalsIgnoreCase("")) {
                setOptionClickListeners();
            } else {
                restoreAnswerState(pendingAnswerKey);
            }
        }

        // Past the end, the step is undone and a toast is shown; no question is reloaded.
        if (currentQuestion > count) {
            currentQuestion = currentQuestion - 1;
            Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();

        }

    }

    //previous question
    public void showPreviousQuestion() {
        fadeBlackView();
        if (selectedText.length() != 0) {
            saveAnswer();
        }
        // Mirrors showNextQuestion: any tapped answer is saved before the position drops.
        currentQuestion--;
        selectedText = "";
        // Reaching question 1 hides the previous button; at any higher position both buttons stay
        // visible.
        if (currentQuestion == 1) {
            currentPageText.setText(String.valueOf(currentQuestion));
            previousLayout.setVisibility(View.INVISIBLE);
            nextLayout.setVisibility(View.VISIBLE);
            resetOptions();
            loadQuestion(currentQuestion);
            if (pendingAnswerKey.equalsIgnoreCase("")) {
                setOptionClickListeners();
            } else {
                restoreAnswerState(pendingAnswerKey);
            }
        }

        if (currentQuestion > 1) {
            currentPageText.setText(String.valueOf(currentQuestion));
            nextLayout.setVisibility(View.VISIBLE);
            resetOptions();
            loadQuestion(currentQuestion);
            if (pendingAnswerKey.equalsIgnoreCase("")) {
                setOptionClickListeners();
            } else {
                restoreAnswerState(pendingAnswerKey);
            }
        }

        // A move below 1 is undone and a toast is shown, so currentQuestion never stays at 0.
        if (currentQuestion == 0) {
            currentQuestion = currentQuestion + 1;
            Toast.makeText(getApplicationContext(), "No data", Toast.LENGTH_LONG).show();

        }

    }

    //find layout
    public void bindViews() {
        leftArrow = findViewById(R.id.design_practiceque_tv_leftarrow);
        rightArrow = findViewById(R.id.design_practiceque_tv_rightarrow);
        currentPageText = findViewById(R.id.design_practiceque_tv_currentpage);
        totalPageText = findViewById(R.id.design_practiceque_tv_totalpage);
        questionText = findViewById(R.id.design_practiceque_tv_que);
        optionAText = findViewById(R.id.design_practiceque_tv_optionA);
        optionBText = findViewById(R.id.design_practiceque_tv_optionB);
        optionCText = findViewById(R.id.design_practiceque_tv_optionC);
        optionAButton = findViewById(R.id.design_practiceque_btn_optionA);
        optionBButton = findViewById(R.id.design_practiceque_btn_optionB);
        optionCButton = findViewById(R.id.design_practiceque_btn_optionC);
        signImage = findViewById(R.id.design_practiceque_iv_sign);
        swipeLayout = findViewById(R.id.design_practiceque_ll_swipelayout);
        optionALayout = findViewById(R.id.design_practiceque_ll_optionA);
        optionBLayout = findViewById(R.id.design_practiceque_ll_optionB);
        optionCLayout = findViewById(R.id.design_practiceque_ll_optionC);
        swipeScroll = findViewById(R.id.design_practiceque_sv_swipeview);
        blackView = findViewById(R.id.design_practiceque_view_black);
        nextButton = findViewById(R.id.practiceque_tv_next);
        previousButton = findViewById(R.id.practiceque_tv_previous);
        nextLayout = findViewById(R.id.practiceque_ll_next);
        previousLayout = findViewById(R.id.practiceque_ll_previous);
    }

    //BLACK VIEW
    public void fadeBlackView() {

        // The Handler is created on the calling thread, which is the UI thread for the click
        // handlers here, so the alpha changes posted from the worker thread run on the UI thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override

            public void run() {
                try {
                    // Raises blackView alpha in 0.09 steps with a 5 ms pause each, about a dozen
                    // steps, and the second loop lowers it the same way. Each step's value is
                    // copied into a final local so the posted Runnable sees that step's value.
                    for (float i = 0; i < 1; i += 0.09) {
                        Thread.sleep(5);
                        final float finalI = i;
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                Log.i("Flicker", "run: " + finalI);
                                blackView.setAlpha(finalI);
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
                                blackView.setAlpha(finalI);
                            }

                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }).start();

    }

    //set right options
    public void markCorrectOption(TextView textA, TextView textB, int animated) {
        // Of the two rows passed in, colours green the one whose text equals correctAnswer and,
        // when animated is 1, starts the blink. It then disables every row and option text so no
        // second choice can be made.
        if (textA.getText().equals(correctAnswer)) {
            textA.setTextColor(Color.rgb(39, 174, 96));
            if (animated == 1) {
                textA.startAnimation(blinkAnimation);
            }
        }
        if (textB.getText().equals(correctAnswer)) {
            textB.setTextColor(Color.rgb(39, 174, 96));
            if (animated == 1) {
                textB.startAnimation(blinkAnimation);
            }
        }
        optionALayout.setEnabled(false);
        optionBLayout.setEnabled(false);
        optionCLayout.setEnabled(false);
        optionAText.setEnabled(false);
        optionBText.setEnabled(false);
        optionCText.setEnabled(false);
    }

    //Set OptionA colors
    public void showOptionAWrong(int animated) {
        // Marks A as chosen in red, then hands B and C to markCorrectOption to show the right
        // answer.
        optionAButton.setTextColor(Color.WHITE);
        optionAButton.setBackgroundResource(R.drawable.checked_round_btn);
        optionAText.setTextColor(Color.rgb(231, 76, 60));
        markCorrectOption(optionBText, optionCText, animated);
    }

    public void showOptionACorrect() {
        // Marks A as chosen in green, and greys out and disables B and C.
        optionAButton.setTextColor(Color.WHITE);
        optionAButton.setBackgroundResource(R.drawable.checked_round_btn);
        optionAText.setTextColor(Color.rgb(39, 174, 96));
        optionBText.setEnabled(false);
        optionBLayout.setEnabled(false);
        optionBText.setTextColor(Color.LTGRAY);
        optionBButton.setBackgroundResource(R.drawable.round_btn);
        optionBButton.setTextColor(Color.BLACK);
        optionCText.setEnabled(false);
        optionCLayout.setEnabled(false);
        optionCText.setTextColor(Color.LTGRAY);
        optionCButton.setBackgroundResource(R.drawable.round_btn);
        optionCButton.setTextColor(Color.BLACK);
    }

    //Set Option B colors
    public void showOptionBWrong(int animated) {
        // Marks B as chosen in red and lets markCorrectOption find the right answer among A and C.
        optionBButton.setTextColor(Color.WHITE);
        optionBButton.setBackgroundResource(R.drawable.checked_round_btn);
        optionBText.setTextColor(Color.rgb(231, 76, 60));
        markCorrectOption(optionAText, optionCText, animated);
    }

    public void showOptionBCorrect() {
        // Marks B as chosen in green, and greys out and disables A and C.
        optionBButton.setTextColor(Color.WHITE);
        optionBButton.setBackgroundResource(R.drawable.checked_round_btn);
        optionBText.setTextColor(Color.rgb(39, 174, 96));
        optionAText.setEnabled(false);
        optionALayout.setEnabled(false);
        optionAText.setTextColor(Color.LTGRAY);
        optionAButton.setBackgroundResource(R.drawable.round_btn);
        optionAButton.setTextColor(Color.BLACK);
        optionCText.setEnabled(false);
        optionCLayout.setEnabled(false);
        optionCText.setTextColor(Color.LTGRAY);
        optionCButton.setBackgroundResource(R.drawable.round_btn);
        optionCButton.setTextColor(Color.BLACK);
    }

    //Set Option C colors
    public void showOptionCWrong(int animated) {
        // Marks C as chosen in red and lets markCorrectOption find the right answer among A and B.
        optionCButton.setTextColor(Color.WHITE);
        optionCButton.setBackgroundResource(R.drawable.checked_round_btn);
        optionCText.setTextColor(Color.rgb(231, 76, 60));
        markCorrectOption(optionAText, optionBText, animated);
    }

    public void showOptionCCorrect() {
        // Marks C as chosen in green, and greys out and disables A and B.
        optionCButton.setTextColor(Color.WHITE);
        optionCButton.setBackgroundResource(R.drawable.checked_round_btn);
        optionCText.setTextColor(Color.rgb(39, 174, 96));
        optionAText.setEnabled(false);
        optionALayout.setEnabled(false);
        optionAText.setTextColor(Color.LTGRAY);
        optionAButton.setBackgroundResource(R.drawable.round_btn);
        optionAButton.setTextColor(Color.BLACK);
        optionBText.setEnabled(false);
        optionBLayout.setEnabled(false);
        optionBText.setTextColor(Color.LTGRAY);
        optionBButton.setBackgroundResource(R.drawable.round_btn);
        optionBButton.setTextColor(Color.BLACK);
    }

    //Save user answer
    public void saveAnswer() {
        // Relies on loadQuestion having tagged answerStore with the id of the question being left.
        answerStore.setSelectedAnswer(selectedText);
        progressManager.insertTestAnswer(answerStore);
    }

    //apply option click event
    public void setOptionClickListeners() {
        // Each row handler first stores correctOption for this question so the same layout is
        // replayed on return. It then keeps the tapped text and shows the result, with the blink
        // enabled.
        optionALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                correctOptions[currentQuestion - 1] = correctOption;
                if (optionAText.getText().equals(correctAnswer)) {
                    selectedText = optionAText.getText().toString();
                    showOptionACorrect();
                } else {
                    selectedText = optionAText.getText().toString();
                    showOptionAWrong(1);
                }
            }
        });

        optionBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                correctOptions[currentQuestion - 1] = correctOption;
                if (optionBText.getText().equals(correctAnswer)) {
                    selectedText = optionBText.getText().toString();
                    showOptionBCorrect();
                } else {
                    selectedText = optionBText.getText().toString();
                    showOptionBWrong(1);
                }
            }
        });

        optionCLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                correctOptions[currentQuestion - 1] = correctOption;
                if (optionCText.getText().equals(correctAnswer)) {
                    selectedText = optionCText.getText().toString();
                    showOptionCCorrect();
                } else {
                    selectedText = optionCText.getText().toString();
                    showOptionCWrong(1);
                }
            }
        });
    }

    //Reset Options colors
    public void resetOptionA() {
        // Restores A to black, unselected and enabled, undoing what the show methods and
        // restoreAnswerState set.
        optionAButton.setTextColor(Color.BLACK);
        optionAButton.setBackgroundResource(R.drawable.round_btn);
        optionAText.setEnabled(true);
        optionALayout.setEnabled(true);
        optionAButton.setEnabled(true);
        optionAText.setTextColor(Color.BLACK);
    }

    public void resetOptionB() {
        optionBButton.setTextColor(Color.BLACK);
        optionBButton.setBackgroundResource(R.drawable.round_btn);
        optionBText.setEnabled(true);
        optionBLayout.setEnabled(true);
        optionBButton.setEnabled(true);
        optionBText.setTextColor(Color.BLACK);
    }

    public void resetOptionC() {
        optionCButton.setTextColor(Color.BLACK);
        optionCButton.setBackgroundResource(R.drawable.round_btn);
        optionCText.setEnabled(true);
        optionCLayout.setEnabled(true);
        optionCButton.setEnabled(true);
        optionCText.setTextColor(Color.BLACK);
    }

    /**
     * Called before each loadQuestion during navigation, so colours and disabled rows from the
     * previous question do not carry over.
     */
    public void resetOptions() {
        resetOptionA();
        resetOptionB();
        resetOptionC();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_practicequestions);

        loadBannerAd(getString(R.string.Banner_Practice));
        loadInterstitialAd(getString(R.string.Full_PracticeBack));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bindViews();
        activity = Design_PracticeQuestionsActivity.this;
        currentQuestion = 1;
        answerStore = new AnswerTracker();
        selectedText = "";
        questionDb = new QuestionDbHelper(this);
        progressManager = new TestDbHelper(this);
        strings = new TitleDatabase(this);
        // Stored test answers are cleared on every start, so each practice session begins with no
        // saved choices.
        progressManager.clearTestAnswers();
        language = AppSession.getInstance().getLanguageId();
        // Questions are loaded once here; loadQuestion indexes this list with questionNumber - 1.
        questionList.addAll(questionDb.getQuestions(questionDb.getStateWiseLanguageId()));
        materialIconsTypeface = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        gujaratiTypeface = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
        leftArrow.setTypeface(materialIconsTypeface);
        rightArrow.setTypeface(materialIconsTypeface);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        blinkAnimation.setAnimationListener(this);

        // Language ids 2 and 3 get the Gujarati font and localized button and title text from
        // TitleDatabase; id 1 gets a fixed English title.
        if (language == 2 ||  language == 3){
            questionText.setTypeface(gujaratiTypeface);
            optionAText.setTypeface(gujaratiTypeface);
            optionBText.setTypeface(gujaratiTypeface);
            optionCText.setTypeface(gujaratiTypeface);
            nextButton.setTypeface(gujaratiTypeface);
            previousButton.setTypeface(gujaratiTypeface);
            nextButton.setText(strings.getTitleByLanguageAndControl(language,"btnNext"));
            previousButton.setText(strings.getTitleByLanguageAndControl(language,"btnPrevious"));
            // The button margins are set only in this branch, together with the font change.
            LinearLayout.LayoutParams buttonlp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            buttonlp.setMargins(0, 2, 0, 0);
            nextButton.setLayoutParams(buttonlp);
            previousButton.setLayoutParams(buttonlp);

            SpannableString s = new SpannableString(strings.getTitleByLanguageAndControl(language,"btnPractice"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (language == 1){
            setTitle(" Practice");
        }

        previousLayout.setVisibility(View.INVISIBLE);
        currentPageText.setText(String.valueOf(currentQuestion));

        // correctOptions gets one slot more than the count, and the loop sets every slot to 0, the
        // "no layout kept" value.
        totalQuestions = questionDb.countQuestions(questionDb.getStateWiseLanguageId());
        totalPageText.setText(String.valueOf(totalQuestions));
        correctOptions = new int[totalQuestions + 1];
        for (int index = 0; index < correctOptions.length; ++index) {
            correctOptions[index] = 0;
        }
        // Question 1 starts with open listeners: the stored answers were just cleared, so nothing
        // needs restoring.
        loadQuestion(currentQuestion);
        setOptionClickListeners();

        nextLayout.setOnClickListener(view -> showNextQuestion());

        previousLayout.setOnClickListener(view -> showPreviousQuestion());
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
