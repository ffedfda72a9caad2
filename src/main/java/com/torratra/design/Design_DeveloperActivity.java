/*
 * Shows the developer screen. It sets the layout, asks for a banner ad, locks the screen to
 * portrait and binds the three text views, then picks the title from the session's language id.
 * Ids 2 and 3 read the title from TitleDatabase under the control "menuDeveloper" and draw all of
 * it in the Lohit-Gujarati font. Id 1 gets the fixed "Developer", and any other id keeps the
 * default title. The maker name and both store links are set last.
 */
package com.torratra.design;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.constants.AppConstants;
import com.torratra.database.TitleDatabase;
import com.torratra.util.AppSession;

/**
 * About the app's maker, with the store links of the app.
 */
public class Design_DeveloperActivity extends BaseActivity {
    TextView makerText;
    TextView playStoreText;
    TextView appStoreText;
    TitleDatabase translations;
    int languageId;

    public void bindViews() {
        makerText = findViewById(R.id.developer_tv_maker);
        playStoreText = findViewById(R.id.developer_tv_playstore);
        appStoreText = findViewById(R.id.developer_tv_appstore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_developer);
        loadBannerAd(getString(R.string.Banner_Dashboard));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This must come after setContentView, because findViewById only finds views in the layout
        // that has been inflated.
        bindViews();
        translations = new TitleDatabase(this);
        languageId = AppSession.getInstance().getLanguageId();

        if (languageId == 2 || languageId == 3) {
            // The span covers the whole title, from 0 to s.length(), so every character is drawn
            // in the asset font.
            SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(languageId, "menuDeveloper"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (languageId == 1) {
            setTitle("Developer");
        }

        makerText.setText("Sample App Studio");
        playStoreText.setText(AppConstants.playStoreUrl);
        appStoreText.setText(AppConstants.appStoreUrl);
    }
}
