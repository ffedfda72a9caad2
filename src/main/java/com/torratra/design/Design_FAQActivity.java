/*
 * Shows six FAQ topics and, on a tap, opens Design_HTMLActivity on the matching bundled HTML
 * asset. onCreate reads the saved language name from the "file_name" preferences and turns it into
 * a numeric id through LanguageDatabase. That id decides both this screen's title and the "title"
 * extra handed to each opened page. Ids 2 and 3 take the translated text for key "btnFAQ" drawn in
 * the Lohit-Gujarati font. Id 1 takes plain "FAQ", and any other id leaves the title unset.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.TitleDatabase;

public class Design_FAQActivity extends BaseActivity {

    /**
     * One text view per FAQ topic; each gets its own click listener in onCreate, all built the
     * same way and differing only in the asset file they open.
     */
    TextView learningLicenceView, drivingLicenceView, registrationView, fitnessView, permitView, pucView;

    SharedPreferences preferences;
    LanguageDatabase languageHelper;
    TitleDatabase translations;

    /**
     * Numeric language id set once in onCreate and read by every click listener; the lambdas read
     * the field itself, so they see its value at click time.
     */
    int language;
    String languageName;

    /**
     * Must run after setContentView, since the ids are looked up in the inflated layout; called
     * earlier, each field would be null and attaching the listeners would fail.
     */
    public void bindViews() {
        learningLicenceView = findViewById(R.id.faq_tv_learninglicence);
        drivingLicenceView = findViewById(R.id.faq_tv_drivinglicence);
        registrationView = findViewById(R.id.faq_tv_registrationofvehical);
        fitnessView = findViewById(R.id.faq_tv_fitnesofvehicle);
        permitView = findViewById(R.id.faq_tv_permit);
        pucView = findViewById(R.id.faq_tv_puc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_faq);
        loadBannerAd(getString(R.string.Banner_FAQ));
        preferences = getSharedPreferences("file_name", MODE_PRIVATE);
        // The key "eng" holds the chosen language name; with nothing stored the name falls back to
        // "English", which LanguageDatabase then maps to an id.
        languageName = preferences.getString("eng", "English");
        languageHelper = new LanguageDatabase(this);
        translations = new TitleDatabase(this);
        language = languageHelper.getLanguageIdByName(languageName);

        // Languages 2 and 3 get a translated title in the Lohit-Gujarati font
        if (language == 2 || language == 3) {
            SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(language, "btnFAQ"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (language == 1) {
            setTitle("FAQ");
        }
        bindViews();
        // For ids 2 and 3 the extra is the key "btnFAQ" rather than display text, and
        // Design_HTMLActivity looks it up again in its own language branch. For any id other than
        // 1, 2 or 3 no title extra is sent, so the opened page falls back to its own default.
        learningLicenceView.setOnClickListener((View v) -> {
            Intent intent = new Intent(Design_FAQActivity.this, Design_HTMLActivity.class);
            intent.putExtra("html", "file:///android_asset/LearningLicenceFAQ.html");
            if (language == 2 || language == 3) {
                intent.putExtra("title", "btnFAQ");
            }
            if (language == 1) {
                intent.putExtra("title", "FAQ");
            }
            startActivity(intent);
        });

        drivingLicenceView.setOnClickListener((View v) -> {
            Intent intent = new Intent(Design_FAQActivity.this, Design_HTMLActivity.class);
            intent.putExtra("html", "file:///android_asset/DrivingLicenceFAQ.html");
            if (language == 2 || language == 3) {
                intent.putExtra("title", "btnFAQ");
            }
            if (language == 1) {
                intent.putExtra("title", "FAQ");
            }
            startActivity(intent);
        });

        registrationView.setOnClickListener((View v) -> {
            Intent intent = new Intent(Design_FAQActivity.this, Design_HTMLActivity.class);
            intent.putExtra("html", "file:///android_asset/RegistrationofVehicleFAQ.html");
            if (language == 2 || language == 3) {
                intent.putExtra("title", "btnFAQ");
            }
            if (language == 1) {
                intent.putExtra("title", "FAQ");
            }
            startActivity(intent);
        });

        fitnessView.setOnClickListener((View v) -> {
            // Inside a lambda, this still refers to the enclosing activity, so this intent is
            // built the same way as the ones that name Design_FAQActivity.this explicitly.
            Intent intent = new Intent(this, Design_HTMLActivity.class);
            intent.putExtra("html", "file:///android_asset/FitnessofVehicleFAQ.html");
            if (language == 2 || language == 3) {
                intent.putExtra("title", "btnFAQ");
            }
            if (language == 1) {
                intent.putExtra("title", "FAQ");
            }
            startActivity(intent);
        });

        permitView.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, Design_HTMLActivity.class);
            intent.putExtra("html", "file:///android_asset/PermitFAQ.html");
            if (language == 2 || language == 3) {
                intent.putExtra("title", "btnFAQ");
            }
            if (language == 1) {
                intent.putExtra("title", "FAQ");
            }
            startActivity(intent);
        });

        pucView.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, Design_HTMLActivity.class);
            intent.putExtra("html", "file:///android_asset/PUCFAQ.html");
            if (language == 2 || language == 3) {
                intent.putExtra("title", "btnFAQ");
            }
            if (language == 1) {
                intent.putExtra("title", "FAQ");
            }
            startActivity(intent);
        });
    }
}
