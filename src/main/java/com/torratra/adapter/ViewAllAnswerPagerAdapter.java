/*
 * Shows every question of a finished test as ViewPager pages, reading each one from TestDbHelper
 * by its 1-based number. Each page places the three options in slots taken from
 * Design_TestActivity.correctOptions. It then colours either the user's recorded answer or, if
 * nothing was answered, the correct option. The page count comes from the static
 * Design_TestResultActivity.totalCount. The option views, correctAnswer and options fields belong
 * to the page built last. The highlight and mark methods work on those fields, so they only affect
 * that page and must run before another page is instantiated.
 */
package com.torratra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torratra.database.TestDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.design.Design_TestActivity;
import com.torratra.design.Design_TestResultActivity;
import com.torratra.model.Question;

import java.util.ArrayList;

public class ViewAllAnswerPagerAdapter extends PagerAdapter {
    Context context;
    TestDbHelper  questionHelper;
    ArrayList<Question> answers;
    ViewPager pager;
    TitleDatabase translations;
    private Typeface typeface;
    private int languageId;
    private TextView questionText;
    private TextView optionAText;
    private TextView optionBText;
    private TextView optionCText;
    private ImageView signImage;
    private TextView optionAButton;
    private TextView optionBButton;
    private TextView optionCButton;
    /**
     * The correct answer of the page built last, compared by the highlight methods.
     */
    private String correctAnswer = "";
    /**
     * Only indexes 0 to 2 are filled, holding options A, B and C as stored.
     */
    private String[] options = new String[4];
    public ViewAllAnswerPagerAdapter(Context context,ViewPager pager, int langId){
        this.context= context;
        this.pager = pager;
        this.languageId=langId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Shares the count kept by the result screen, so the pager size follows that static value
        // and not any list held here.
        return Design_TestResultActivity.totalCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Converts the 0-based page index into a 1-based question number, so page 0 loads question
        // 1. The correctOptions lookup below subtracts 1 again.
        ++position;
        View view = ((Activity) context).getLayoutInflater().inflate(com.torratra.R.layout.list_viewallanswer, container, false);
        questionText=view.findViewById(com.torratra.R.id.design_viewallanswer_tv_que);
        optionAText=view.findViewById(com.torratra.R.id.design_viewallanswer_tv_optionA);
        optionBText=view.findViewById(com.torratra.R.id.design_viewallanswer_tv_optionB);
        optionCText=view.findViewById(com.torratra.R.id.design_viewallanswer_tv_optionC);
        optionAButton =view.findViewById(com.torratra.R.id.design_viewallanswer_btn_optionA);
        optionBButton =view.findViewById(com.torratra.R.id.design_viewallanswer_btn_optionB);
        optionCButton =view.findViewById(com.torratra.R.id.design_viewallanswer_btn_optionC);
        signImage=view.findViewById(com.torratra.R.id.design_viewallanswer_iv_sign);
        typeface = Typeface.createFromAsset(context.getAssets(), "Lohit-Gujarati.ttf");
        if(languageId==2 || languageId==3){
            questionText.setTypeface(typeface);
            optionAText.setTypeface(typeface);
            optionBText.setTypeface(typeface);
            optionCText.setTypeface(typeface);
        }
        questionHelper=new TestDbHelper((Activity)context);
        translations = new TitleDatabase((Activity) context);
        // Only the first question of the returned list is used, so the query must return at least
        // one row for this number.
        answers=questionHelper.getTestQuestions(position);
        String question=answers.get(0).getQuestion();
        // An image question shows the translated "tvPracticeTitle" text instead of its question
        // and reveals the sign. Otherwise the question text is shown and the image is set to GONE,
        // so it takes no space.
        if(answers.get(0).getImage()!=null && answers.get(0).getImage().length()!=0) {
            questionText.setText(translations.getTitleByLanguageAndControl(languageId, "tvPracticeTitle"));
            signImage.setVisibility(View.VISIBLE);
            // Resolved the same way as a drawable name, "@drawable/" plus the image name. An
            // unknown name gives id 0, and getDrawable throws.
            String imageName = "@drawable/"+answers.get(0).getImage();
            int resID = context.getResources().getIdentifier(imageName, null, context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(resID);
            signImage.setImageDrawable(drawable);
        }
        else {
            questionText.setText(question);
            signImage.setVisibility(View.GONE);
        }
        correctAnswer = answers.get(0).getAnswer();
        options[0]=answers.get(0).getOptionA();
        options[1]=answers.get(0).getOptionB();
        options[2]=answers.get(0).getOptionC();
        // The entry picks the slot for options[0]: 1 puts it in A, 2 in B, and any other value in
        // C. The other two options fill the remaining slots in order. For example, 2 shows
        // B=optionA, A=optionB and C=optionC. The array must have at least totalCount entries.
        int[] correctOptions = Design_TestActivity.correctOptions;
        if(correctOptions[position-1] ==1 ) {
            optionAText.setText(options[0]);
            optionBText.setText(options[1]);
            optionCText.setText(options[2]);
        }
        else if(correctOptions[position-1] ==2){
            optionBText.setText(options[0]);
            optionAText.setText(options[1]);
            optionCText.setText(options[2]);
        }
        else{
            optionCText.setText(options[0]);
            optionAText.setText(options[1]);
            optionBText.setText(options[2]);
        }
        // An empty stored answer means the question was not answered, so only the correct option
        // is marked. Otherwise the tapped option is marked right or wrong.
        String tappedAnswer = answers.get(0).getUserAnswer();
        if(tappedAnswer.equalsIgnoreCase("")){
            highlightCorrectOption();
        }else{
            highlightAnswer(tappedAnswer);
        }
        container.addView(view);  //Add the page view to the pager
        return view;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    public void highlightAnswer(String tappedAnswer) {
        // Matching is exact and case-sensitive here, unlike highlightCorrectOption. Each option is
        // checked separately, so no match leaves everything uncoloured.
        if(optionAText.getText().equals(tappedAnswer)) { // Answer a
            if(tappedAnswer.equals(correctAnswer)) {
                markAnswerACorrect();
            } else {
                markAnswerAWrong();
            }


        }
        if(optionBText.getText().equals(tappedAnswer)) { //Answer b
            if(tappedAnswer.equals(correctAnswer)) {
                markAnswerBCorrect();
            } else {
                markAnswerBWrong();
            }
        }
        if(optionCText.getText().equals(tappedAnswer)) { //Answer c
            if(tappedAnswer.equals(correctAnswer)) {
                markAnswerCCorrect();
            } else {
                markAnswerCWrong();
            }
        }
    }
    public void highlightCorrectOption() {
        // The option matching correctAnswer, ignoring case, turns green (39,174,96) and the other
        // two red (231,76,60). If no option matches, no colour changes.
        if(optionAText.getText().toString().equalsIgnoreCase(correctAnswer)) { // Answer a
                optionAText.setTextColor(Color.rgb(39,174,96));
                optionBText.setTextColor(Color.rgb(231,76,60) );
                optionCText.setTextColor(Color.rgb(231,76,60) );
        }
        if(optionBText.getText().toString().equalsIgnoreCase(correctAnswer)) { // Answer B
                optionAText.setTextColor(Color.rgb(231,76,60));
                optionBText.setTextColor(Color.rgb(39,174,96) );
                optionCText.setTextColor(Color.rgb(231,76,60) );
        }
        if(optionCText.getText().toString().equalsIgnoreCase(correctAnswer)) { // Answer C
                optionAText.setTextColor(Color.rgb(231,76,60) );
                optionBText.setTextColor(Color.rgb(231,76,60 ));
                optionCText.setTextColor(Color.rgb(39,174,96) );

        }
    }

    public void highlightMatchingOption(TextView a, TextView b) {
        // Colours green whichever of the two untapped options holds the correct answer, so a wrong
        // pick shows both the red choice and the green correct one.
        if(a.getText().equals(correctAnswer)) {
            a.setTextColor(Color.rgb(39,174,96 ));
        }
        if(b.getText().equals(correctAnswer)) {
            b.setTextColor(Color.rgb(39,174,96));
        }
    }
    /**
     * Function to mark A answer wrong
     */
    public void markAnswerAWrong() {
        // The tapped option's button turns white on the checked background, and its text turns
        // red.
        optionAButton.setTextColor(Color.WHITE);
        optionAButton.setBackgroundResource(com.torratra.R.drawable.checked_round_btn);
        optionAText.setTextColor(Color.rgb(231,76,60));


        /*This method is used to mark the wrong option + correct option*/
        highlightMatchingOption(optionBText, optionCText);
    }


    /**
     * Function to mark A answer correct
     */
    public void markAnswerACorrect() {
        // The tapped option is shown as checked and green. The other two are disabled, greyed and
        // reset to the plain round button with black text.
        optionAButton.setTextColor(Color.WHITE);
        optionAButton.setBackgroundResource(com.torratra.R.drawable.checked_round_btn);
        optionAText.setTextColor(Color.rgb(39,174,96));

        optionBText.setEnabled(false);
        optionBText.setTextColor(Color.LTGRAY);
        optionBButton.setBackgroundResource(com.torratra.R.drawable.round_btn);
        optionBButton.setTextColor(Color.BLACK);

        optionCText.setEnabled(false);
        optionCText.setTextColor(Color.LTGRAY);
        optionCButton.setBackgroundResource(com.torratra.R.drawable.round_btn);
        optionCButton.setTextColor(Color.BLACK);
    }

    /**
     * Function to mark B answer wrong
     */
    public void markAnswerBWrong() {
        // Same pattern as markAnswerAWrong, with the untapped A and C checked for the correct
        // answer.
        optionBButton.setTextColor(Color.WHITE);
        optionBButton.setBackgroundResource(com.torratra.R.drawable.checked_round_btn);
        optionBText.setTextColor(Color.rgb(231,76,60));

        highlightMatchingOption(optionAText, optionCText);

    }

    /**
     * Function to mark B answer correct
     */
    public void markAnswerBCorrect() {
        // Same as markAnswerACorrect, with B as the chosen option.
        optionBButton.setTextColor(Color.WHITE);
        optionBButton.setBackgroundResource(com.torratra.R.drawable.checked_round_btn);
        optionBText.setTextColor(Color.rgb(39,174,96));

        optionAText.setEnabled(false);
        optionAText.setTextColor(Color.LTGRAY);
        optionAButton.setBackgroundResource(com.torratra.R.drawable.round_btn);
        optionAButton.setTextColor(Color.BLACK);

        optionCText.setEnabled(false);
        optionCText.setTextColor(Color.LTGRAY);
        optionCButton.setBackgroundResource(com.torratra.R.drawable.round_btn);
        optionCButton.setTextColor(Color.BLACK);
    }

    /**
     * Function to mark C answer wrong
     */
    public void markAnswerCWrong() {
        // Same pattern as the other wrong cases, checking A and B for the correct answer.
        optionCButton.setTextColor(Color.WHITE);
        optionCButton.setBackgroundResource(com.torratra.R.drawable.checked_round_btn);
        optionCText.setTextColor(Color.rgb(231,76,60));

        highlightMatchingOption(optionAText, optionBText);

    }

    /**
     * Function to mark C answer correct
     */
    public void markAnswerCCorrect() {
        // Same as the other correct cases, with C as the chosen option.
        optionCButton.setTextColor(Color.WHITE);
        optionCButton.setBackgroundResource(com.torratra.R.drawable.checked_round_btn);
        optionCText.setTextColor(Color.rgb(39,174,96));

        optionAText.setEnabled(false);
        optionAText.setTextColor(Color.LTGRAY);
        optionAButton.setBackgroundResource(com.torratra.R.drawable.round_btn);
        optionAButton.setTextColor(Color.BLACK);

        optionBText.setEnabled(false);
        optionBText.setTextColor(Color.LTGRAY);
        optionBButton.setBackgroundResource(com.torratra.R.drawable.round_btn);
        optionBButton.setTextColor(Color.BLACK);
    }
}
