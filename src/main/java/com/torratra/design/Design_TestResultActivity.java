/*
 * Shows the outcome of the test just taken, using the static counters left in Design_TestActivity.
 * 11 or more correct counts as a pass and increments a stored pass counter; otherwise a stored
 * fail counter is incremented, and the user can retry or view answers. An optional "activity"
 * extra selects a message explaining an early fail. The interface language is taken from a stored
 * language name mapped to an id.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torratra.R;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.TitleDatabase;

public class Design_TestResultActivity extends BaseActivity {
    TextView ok, pf, tv_result, resultStatic;
    ImageView smilly;
    CardView result_cv;
    TextView cancle;
    /**
     * Static mirrors of the stored "pass" and "fail" counters, plus the number of questions
     * answered in the last test.
     */
    public static int passCount = 0, failCount = 0, totalCount = 0;
    TitleDatabase translations;
    TextView tv_reason;
    LanguageDatabase languageHelper;
    SharedPreferences pref;
    int languageId;
    String languageName;

    SharedPreferences.Editor editor;
    private Typeface gujaratiTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_testresult);
        loadBannerAd(getString(R.string.Banner_Test));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The language name is stored under the key "eng" and defaults to "English". It is turned
        // into an id so translated strings can be looked up.
        pref = getSharedPreferences("file_name", MODE_PRIVATE);
        languageName = pref.getString("eng", "English");//Call Shared Prefrence

        bind();
        translations = new TitleDatabase(this);
        languageHelper = new LanguageDatabase(this);
        languageId = languageHelper.getLanguageIdByName(languageName);
        gujaratiTypeface = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
        // Languages 2 and 3 use the Gujarati font; the title uses a span so the font also reaches
        // the action bar.
        if (languageId == 2 || languageId == 3) {
            pf.setTypeface(gujaratiTypeface);
            resultStatic.setTypeface(gujaratiTypeface);
            ok.setTypeface(gujaratiTypeface);
            cancle.setTypeface(gujaratiTypeface);
            resultStatic.setText(translations.getTitleByLanguageAndControl(languageId, "alertTestResultFailedTv2"));
            SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(languageId, "alertTitleTestResult"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);

        }
        if (languageId == 1) {
            Spanned s = Html.fromHtml("<b>                Test Result</b>");
            setTitle(s);

        }
        // showResult writes through editor, so the editor must exist before it is called.
        pref = getSharedPreferences("file_name", MODE_PRIVATE);
        editor = pref.edit();


        // Runs after translations and languageId are set, because every label it sets is a
        // translated string.
        showResult();

        Intent in = getIntent();
        Bundle b = in.getExtras();

        // Opening the activity without extras falls back to "default", which matches neither
        // reason below, so the reason text is left unchanged.
        String value = b != null ? b.getString("activity", "default") : "default";

        if (value.equalsIgnoreCase("test5wrong")) {
            tv_reason.setText(translations.getTitleByLanguageAndControl(languageId, "alert5Failed"));
        }
        if (value.equalsIgnoreCase("test3wrong")) {
            tv_reason.setText(translations.getTitleByLanguageAndControl(languageId, "alert3Failed"));
        }


    }


    public void bind() {
        ok = findViewById(R.id.design_test_result_tv_ok);
        pf = findViewById(R.id.design_test_result_tv_passorfail);
        tv_result = findViewById(R.id.design_test_result_tv_result);
        smilly = findViewById(R.id.design_test_result_iv_smiley);
        result_cv = findViewById(R.id.design_test_result_cv);
        cancle = findViewById(R.id.design_test_result_tv_cancle);
        resultStatic = findViewById(R.id.design_test_result_tv_scorestatic);
        tv_reason = findViewById(R.id.testresult_tv_reason);
    }

    /**
     * Scores only the questions actually answered, so the total can be below 15 when the test
     * ended early. For example, 11 correct and 2 wrong shows "11 / 13" as a pass.
     */
    public void showResult() {
        int crct = Design_TestActivity.crtCount;
        int wrgcount = Design_TestActivity.wrgCount;
        totalCount = crct + wrgcount;
        // Equivalent to crct >= 11. The fail branch below covers all other values, so exactly one
        // branch runs.
        if (crct > 11 || crct == 11) {
            // Reads and increments the stored count and commits it synchronously, so every pass
            // shown adds one to the stored total.
            passCount = pref.getInt("pass", 0) + 1;


            editor.putInt("pass", passCount);
            editor.commit();

            pf.setText(translations.getTitleByLanguageAndControl(languageId, "alertTestResultPassedTv1"));
            tv_result.setText(crct + " / " + totalCount);

            result_cv.setCardBackgroundColor(Color.rgb(39, 174, 96));
            smilly.setImageResource(R.drawable.smile);


            ok.setText(translations.getTitleByLanguageAndControl(languageId, "alertOk"));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(Design_TestResultActivity.this, AlertActivity.class);
                    in.putExtra("activity", "viewanswer");
                    startActivity(in);
                }
            });

        }

        // On a fail, ok restarts the test and the cancel button is repurposed to open the answer
        // review.
        if (crct < 11) {
            cancle.setVisibility(View.VISIBLE);
            failCount = pref.getInt("fail", 0) + 1;
            editor.putInt("fail", failCount);
            editor.commit();


            pf.setText(translations.getTitleByLanguageAndControl(languageId, "alertTestResultFailedTv1"));
            tv_result.setText(crct + " / " + totalCount);
            smilly.setImageResource(R.drawable.sad);
            ok.setText(translations.getTitleByLanguageAndControl(languageId, "alertTestResultOption1"));

            result_cv.setCardBackgroundColor(Color.rgb(231, 76, 60));

            cancle.setText(translations.getTitleByLanguageAndControl(languageId, "alertTestResultOption2"));
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(Design_TestResultActivity.this, AlertActivity.class);
                    in.putExtra("activity", "viewanswer");
                    startActivity(in);
                }
            });
            // Finishes this screen and starts a new Design_TestActivity, whose onCreate resets the
            // counters and clears the stored answers.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    Intent in = new Intent(Design_TestResultActivity.this, Design_TestActivity.class);
                    startActivity(in);

                }
            });

        }
    }


}
