/*
 * Shows the user's mock test record and instructions, and starts Design_TestActivity from the
 * give-test button. Pass and fail counts come from the "pass" and "fail" keys of the "file_name"
 * preferences, and attempts are their sum. onCreate fills the counts and instruction texts. For
 * language ids 2 and 3 it also sets translated labels in the Lohit-Gujarati font. onResume rereads
 * the counts so they are current again when the user comes back from a test, and back shows the
 * interstitial and closes the screen.
 */
package com.torratra.design;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.database.TitleDatabase;
import com.torratra.util.AppSession;

public class Design_GiveTestActivity extends BaseActivity {
    private TextView passView, failView, attemptsView;
    private TextView passLabelView, failLabelView, attemptsLabelView;
    private TextView instructionTitleView, instruction1View, instruction2View, instruction3View, instruction4View;
    TextView startTestView;

    int language;
    /**
     * Loaded from preferences in onCreate and again in each onResume; nothing in this class writes
     * the "pass" or "fail" keys.
     */
    public int passCount;
    public int failCount;
    /**
     * Static, so the last computed sum is shared class-wide and outlives any single instance of
     * this activity.
     */
    public static int totalAttempts;

    SharedPreferences resultPrefs;

    private LinearLayout giveTestButton;
    Activity activity;

    TitleDatabase translations;

    private Typeface typeface;

    /**
     * Overrides back without calling super: the interstitial is requested first, then finish
     * closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        showInterstitialAd();
        finish();
    }

    public void bindViews() {
        startTestView = findViewById(R.id.tvStartTest);
        giveTestButton = findViewById(R.id.give_test_btn_givetest);
        passView = findViewById(R.id.give_test_tv_pass);
        failView = findViewById(R.id.give_test_tv_fail);
        attemptsView = findViewById(R.id.give_test_tv_attempts);
        attemptsLabelView = findViewById(R.id.give_test_tv_attemptsstatic);
        failLabelView = findViewById(R.id.give_test_tv_failstatic);
        passLabelView = findViewById(R.id.give_test_tv_passstatic);
        instructionTitleView = findViewById(R.id.give_test_tv_instructionTitle);
        instruction1View = findViewById(R.id.give_test_tv_instruction1);
        instruction2View = findViewById(R.id.give_test_tv_instruction2);
        instruction3View = findViewById(R.id.give_test_tv_instruction3);
        instruction4View = findViewById(R.id.give_test_tv_instruction4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_givetest);
        loadBannerAd(getString(R.string.Banner_GiveTest));
        loadInterstitialAd(getString(R.string.Full_GiveTestBack));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindViews();
        activity = this;
        // Loaded once from assets and reused on every label below rather than created per view.
        typeface = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
        translations = new TitleDatabase(this);
        language = AppSession.getInstance().getLanguageId();
        resultPrefs = getSharedPreferences("file_name", MODE_PRIVATE);
        passCount = resultPrefs.getInt("pass", 0);
        failCount = resultPrefs.getInt("fail", 0);
        // Example: pass 3 and fail 2 give 5 attempts; with neither key stored, all three views
        // show 0.
        totalAttempts = passCount + failCount;
        attemptsView.setText(totalAttempts + "");
        passView.setText(passCount + "");
        failView.setText(failCount + "");
        // Instruction texts are fetched for every language id, not only 2 and 3, so id 1 also
        // reads them from TitleDatabase.
        instructionTitleView.setText(translations.getTitleByLanguageAndControl(language, "instructionTitle"));
        instruction1View.setText(translations.getTitleByLanguageAndControl(language, "instruction1"));
        instruction2View.setText(translations.getTitleByLanguageAndControl(language, "instruction2"));
        instruction3View.setText(translations.getTitleByLanguageAndControl(language, "instruction3"));
        instruction4View.setText(translations.getTitleByLanguageAndControl(language, "instruction4"));

        if (language == 2 || language == 3) {
            attemptsLabelView.setTypeface(typeface);
            failLabelView.setTypeface(typeface);
            passLabelView.setTypeface(typeface);
            startTestView.setTypeface(typeface);
            instructionTitleView.setTypeface(typeface);
            instruction1View.setTypeface(typeface);
            instruction2View.setTypeface(typeface);
            instruction3View.setTypeface(typeface);
            instruction4View.setTypeface(typeface);
            attemptsLabelView.setText(translations.getTitleByLanguageAndControl(language, "tvAttempts"));
            passLabelView.setText(translations.getTitleByLanguageAndControl(language, "tvPassed"));
            failLabelView.setText(translations.getTitleByLanguageAndControl(language, "tvFailed"));
            startTestView.setText(translations.getTitleByLanguageAndControl(language, "btnStartTest"));
            // The action bar title reuses the "btnStartTest" text, wrapped in a span so it is
            // drawn in the same font as the labels.
            SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(language, "btnStartTest"));
            s.setSpan(new CustomTypefaceSpan(this,
                    "Lohit-Gujarati.ttf"), 0,
                    s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (language == 1) {
            setTitle(" Moke Test");
        }

        giveTestButton.setOnClickListener((View v) -> {
            startActivity(new Intent(Design_GiveTestActivity.this, Design_TestActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "firstrun" flag reads true until first written. On that first resume only the shown
        // counts are zeroed, and the stored pass and fail values are left untouched. commit writes
        // the flag synchronously, so later resumes take the else branch.
        if (resultPrefs.getBoolean("firstrun", true)) {
            passCount = 0;
            failCount = 0;
            resultPrefs.edit().putBoolean("firstrun", false).commit();
        } else {
            passCount = resultPrefs.getInt("pass", 0);
            failCount = resultPrefs.getInt("fail", 0);
        }
        // Recomputed on every resume, replacing the static total set in onCreate with the freshly
        // read counts.
        totalAttempts = passCount + failCount;
        attemptsView.setText(String.valueOf(totalAttempts));
        passView.setText(String.valueOf(passCount));
        failView.setText(String.valueOf(failCount));
    }
}
