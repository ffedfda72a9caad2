/*
 * Lets the user pick one of three interface languages for the app. onCreate reads the saved
 * language name from the "file_name" preferences, bindViews looks up the widgets, and setupViews
 * turns the name into a language id, loads the localized labels and title, checks the matching
 * radio button and attaches click handlers. A radio tap does not write the preference here; it
 * opens AlertActivity with an "activity" extra naming the chosen language. bindViews must run
 * before setupViews, because setupViews uses every bound view.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.TitleDatabase;

public class Design_SettingActivity extends BaseActivity {
    /**
     * Starts empty and is overwritten in onCreate before setupViews or checkLanguageRadio read it.
     */
    String languageName = "";

    private RadioButton englishRadio;
    private RadioButton hindiRadio;
    private RadioButton gujaratiRadio;
    private TextView selectLanguageText;

    int languageId;
    Typeface typeface;
    LanguageDatabase languageHelper;
    TitleDatabase strings;
    /**
     * Static, so every instance and any other class that reads it gets the handle assigned by the
     * most recent onCreate.
     */
    public static SharedPreferences preferences;

    public void bindViews() {
        englishRadio = findViewById(R.id.design_setting_rb_english);
        hindiRadio = findViewById(R.id.design_setting_rb_hindi);
        gujaratiRadio = findViewById(R.id.design_setting_rb_gujarati);
        selectLanguageText = findViewById(R.id.design_setting_tv_selectlanguage);
    }

    /**
     * Requires bindViews to have run first. The font loaded here is applied to all four labels
     * and, through CustomTypefaceSpan, to the activity title.
     */
    public void setupViews() {

        typeface = Typeface.createFromAsset(getAssets(), "Lohit-Gujarati.ttf");
        languageHelper = new LanguageDatabase(this);
        strings = new TitleDatabase(this);

        // This id drives every language-specific title lookup below.
        languageId = languageHelper.getLanguageIdByName(languageName);
        languageHelper.getLanguageName(languageId);

        gujaratiRadio.setTypeface(typeface);
        englishRadio.setTypeface(typeface);
        hindiRadio.setTypeface(typeface);
        selectLanguageText.setTypeface(typeface);

        // The label comes from the title database, keyed by the language id and the control name
        // "tvSelect".
        selectLanguageText.setText(strings.getTitleByLanguageAndControl(languageId, "tvSelect"));

        SpannableString s = new SpannableString(strings.getTitleByLanguageAndControl(languageId, "menuLanguage"));
        // The span covers the whole title, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the span.
        s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(s);
        // For id 1, the fixed string " Language" (with a leading space) replaces the spanned
        // database title set just before.
        if (languageId == 1) {
            setTitle(" Language");
        }

        // These lookups take only a control name and no language id, so the radio labels do not
        // change with languageId.
        englishRadio.setText(strings.getTitleByControlName("rbEnglish"));
        gujaratiRadio.setText(strings.getTitleByControlName("rbGujarati"));
        hindiRadio.setText(strings.getTitleByControlName("rbHindi"));

        // setChecked does not fire the OnClickListeners attached below, so checking the saved
        // language opens no AlertActivity.
        checkLanguageRadio();
        englishRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Design_SettingActivity.this, AlertActivity.class);
                i.putExtra("activity", "languageEnglish");
                startActivity(i);
            }
        });
        hindiRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Design_SettingActivity.this, AlertActivity.class);
                i.putExtra("activity", "languageHindi");
                startActivity(i);
            }
        });
        gujaratiRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Design_SettingActivity.this, AlertActivity.class);
                i.putExtra("activity", "languageGujarati");
                startActivity(i);
            }
        });
    }

    /**
     * The three checks are independent and case-insensitive. Each compares the saved name to one
     * fixed name, so at most one radio is checked, and none if the name matches nothing. With the
     * default "English", only englishRadio is checked.
     */
    public void checkLanguageRadio() {
        if (languageName.equalsIgnoreCase("English")) {
            englishRadio.setChecked(true);
        }
        if (languageName.equalsIgnoreCase("ગુજરાતી")) {
            gujaratiRadio.setChecked(true);
        }
        if (languageName.equalsIgnoreCase("हिंदी")) {
            hindiRadio.setChecked(true);
        }
    }

    /**
     * Back does not call super; it starts the dashboard with FLAG_ACTIVITY_CLEAR_TOP. If a
     * dashboard already exists in the task, the activities above it, this one included, are
     * finished instead of a new dashboard being stacked on top.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Design_SettingActivity.this, Design_DashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_setting);
        loadBannerAd(getString(R.string.Banner_Signs));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        preferences = getSharedPreferences("file_name", MODE_PRIVATE);
        // The language name is stored under the key "eng". If nothing is saved yet, "English" is
        // used.
        languageName = preferences.getString("eng", "English");

        bindViews();
        setupViews();
    }
}
