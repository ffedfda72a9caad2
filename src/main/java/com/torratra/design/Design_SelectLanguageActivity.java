/*
 * Language chooser shown with a bounce animation. onCreate fills three radio buttons from the
 * language table and sets appStartCounter to 1 in the "file_name" preferences. Tapping any button
 * stores that button's label under "eng", closes this screen and opens the dashboard. Pressing
 * back sets appStartCounter to 0 instead of closing.
 */
package com.torratra.design;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torratra.R;
import com.torratra.database.LanguageDatabase;
import com.torratra.model.Language;

import java.util.ArrayList;

public class Design_SelectLanguageActivity extends AppCompatActivity implements Animation.AnimationListener {

    /** SharedPreferences */
    public SharedPreferences preferences;

    /** Selected language */
    public String selectedLanguage          = "English";

    Typeface typeface;

    LanguageDatabase languageRepository;
    ArrayList<Language> languages;
    private RadioButton firstLanguageButton;
    private RadioButton secondLanguageButton;
    private RadioButton thirdLanguageButton;
    CardView languageCard;
    SharedPreferences.Editor prefsEditor;
    /**
     * preferences and preferencesEditable both open the same "file_name" file, so edits through
     * either one are seen by both.
     */
    public SharedPreferences preferencesEditable;
    int firstIndex = 0;
    Animation bounceAnimation;
    int startCounter = 1;

    //-------------------------------

    @Override
    public void onBackPressed() {

        // The default back handling is not called, so this only records 0 and the screen stays
        // open.
        startCounter = 0;
        prefsEditor.putInt("appStartCounter", startCounter);
        prefsEditor.commit();
    }

    //-------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_selectlanguage);
        languageCard            = findViewById(R.id.selectlanguage_cv);
        firstLanguageButton     = findViewById(R.id.selectlanguage_rb_first);
        secondLanguageButton    = findViewById(R.id.selectlanguage_rb_second);
        thirdLanguageButton     = findViewById(R.id.selectlanguage_rb_third);
        typeface                = Typeface.createFromAsset(getAssets(),"Lohit-Gujarati.ttf");
        languageRepository      = new LanguageDatabase(this);
        preferences             = getSharedPreferences("file_name", Context.MODE_PRIVATE);
        preferencesEditable     = getSharedPreferences("file_name", Context.MODE_PRIVATE);
        prefsEditor             = preferencesEditable.edit();
        prefsEditor.putInt("appStartCounter", startCounter);
        prefsEditor.commit();
        languages               = languageRepository.getLanguages();
        bounceAnimation         = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        bounceAnimation.setAnimationListener(this);
        languageCard.startAnimation(bounceAnimation);
        // Requires at least three languages. Index 0 goes to the first button, index 1 to the
        // third button, and index 2 to the second button. Only the third button uses the Gujarati
        // font.
        firstLanguageButton.setText(languages.get(firstIndex).getName());
        thirdLanguageButton.setText(languages.get(firstIndex + 1).getName());
        thirdLanguageButton.setTypeface(typeface);
        secondLanguageButton.setText(languages.get(firstIndex + 2).getName());
        // If "eng" has never been saved, this reads "default value", and the lines below write
        // that string back under "eng".
        selectedLanguage    = preferences.getString("eng", "default value");

        /* Save selected language instance in sharedpreferences */
        SharedPreferences.Editor lang_editor = preferences.edit();
        lang_editor.putString("eng", selectedLanguage);
        lang_editor.apply();

        /* Click function for first language button */
        firstLanguageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = preferences.edit();
                // The button's visible label becomes the saved language value, so the stored text
                // is the language name as loaded from the table.
                editor.putString("eng", firstLanguageButton.getText().toString());
                editor.apply();
                // Each button runs the same three steps: save the label, close this screen, and
                // open the dashboard.
                finish();
                startActivity(new Intent(Design_SelectLanguageActivity.this, Design_DashBoardActivity.class));
            }
        });

        /* Click function for second language button */
        secondLanguageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("eng", secondLanguageButton.getText().toString());
                editor.apply();
                finish();
                startActivity(new Intent(Design_SelectLanguageActivity.this, Design_DashBoardActivity.class));
            }
        });

        /* Click function for Gujarati-font language button */
        thirdLanguageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("eng", thirdLanguageButton.getText().toString());
                editor.apply();
                finish();
                startActivity(new Intent(Design_SelectLanguageActivity.this, Design_DashBoardActivity.class));
            }
        });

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
