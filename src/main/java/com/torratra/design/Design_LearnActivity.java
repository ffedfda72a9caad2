/*
 * Entry screen for learning, offering rules and road signs sections that open Design_RulesActivity
 * and Design_SignActivity. The language id is read from AppSession each time it is needed.
 * onCreate calls setupClicks, setupTitle and setupLanguageLayout in that order. setupClicks
 * creates the TitleDatabase and loads the "Learn" screen's titles, which the other two read. For
 * any id above 1 the two labels get the shared font and translated texts.
 */
package com.torratra.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torratra.R;
import com.torratra.database.TitleDatabase;
import com.torratra.model.Title;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class Design_LearnActivity extends BaseActivity {
    ConstraintLayout rulesLayout, signsLayout;
    TextView rulesView, signsView;
    Activity activity;
    private ArrayList<Title> translationItems;
    TitleDatabase translations;

    public void bindViews() {
        rulesLayout = findViewById(R.id.ll_rules);
        signsLayout = findViewById(R.id.ll_sign);
        rulesView = findViewById(R.id.tv_rules);
        signsView = findViewById(R.id.tv_signs);
    }

    void setupClicks() {
        translations = new TitleDatabase(this);
        // Loaded here so applyTexts can read it later; only language ids above 1 reach that read.
        translationItems = translations.getTitles("Learn", AppSession.getInstance().getLanguageId());
        rulesLayout.setOnClickListener((View v) -> {
            startActivity(new Intent(this, Design_RulesActivity.class));
        });
        signsLayout.setOnClickListener((View v) -> {
            startActivity(new Intent(this, Design_SignActivity.class));
        });
        applyPressAnimation(rulesLayout);
        applyPressAnimation(signsLayout);
    }

    void setupTitle() {
        // The span is built for every language, but id 1 shows the plain " Learn " text instead;
        // any other id shows the translated "btnLearn" text in Lohit-Gujarati.
        SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(AppSession.getInstance().getLanguageId(), "btnLearn"));
        s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(AppSession.getInstance().getLanguageId() == 1 ? " Learn " : s);
    }

    void applyTexts() {
        // Scans every loaded title and matches control names case-insensitively; if a name appears
        // twice, the later entry's text is the one left on the view.
        for (int i = 0; i < translationItems.size(); i++) {
            if (translationItems.get(i).getControlName().equalsIgnoreCase("btnRules")) {
                rulesView.setText(translationItems.get(i).getTitle());
            }
            if (translationItems.get(i).getControlName().equalsIgnoreCase("btnSigns")) {
                signsView.setText(translationItems.get(i).getTitle());
            }
        }
    }

    void setupLanguageLayout() {
        // Ids above 1 switch both labels to the shared font and translated text; id 1 keeps the
        // texts defined in the layout.
        if (AppSession.getInstance().getLanguageId() > 1) {
            applyFontToViews(new View[]{rulesView, signsView});
            applyTexts();
        }
    }

    @Override
    public void onBackPressed() {
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_learn);
        loadBannerAd(getString(R.string.Banner_Learn));
        loadInterstitialAd(getString(R.string.Full_LearnBack));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bindViews();
        activity = this;
        setupClicks();
        setupTitle();
        setupLanguageLayout();
    }
}
