/*
 * Lists forms filtered by a language picked in a spinner. onCreate loads every language from
 * LanguageDbHelper into the spinner and sets the title from the saved language. It attaches the
 * selection listener last. Each selection maps the chosen language to a state-wise language id
 * through QuestionDbHelper, reloads formItems from FormDbHelper for that id, and refreshes the
 * list. checkStoragePermission is called during onCreate, and the outcome of a permission request
 * comes back through onRequestPermissionsResult.
 */
package com.torratra.design;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.torratra.R;
import com.torratra.adapter.FormListAdapter;
import com.torratra.adapter.LanguageSpinnerAdapter;
import com.torratra.database.FormDbHelper;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.LanguageDbHelper;
import com.torratra.database.QuestionDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.model.Form;
import com.torratra.model.LanguageItem;

import java.util.ArrayList;

public class Design_FormActivity extends BaseActivity {

    ListView formsList;
    /**
     * Shared list: the adapter is built over this object, and each selection clears and refills it
     * in place rather than replacing it.
     */
    ArrayList<Form> formItems = new ArrayList<>();
    /**
     * Holds the spinner's languages in the same order as its positions, so a selected index maps
     * directly to an entry here.
     */
    ArrayList<LanguageItem> languageItems = new ArrayList<>();
    Spinner languageSpinner;
    FormDbHelper formDataLoader;
    QuestionDbHelper questionDb;
    LanguageDbHelper languageRepository;
    FormListAdapter formListAdapter;
    Activity activity;
    ImageView downloadButton;
    SharedPreferences preferences;

    int language;
    String languageName;

    TitleDatabase translations;
    LanguageDatabase languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_form);
        loadBannerAd(getString(R.string.Banner_Forms));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        languageSpinner = findViewById(R.id.form_sp_langauge);
        languageRepository = new LanguageDbHelper(this);
        languageItems.addAll(languageRepository.getAllLanguages());
        languageSpinner.setAdapter(new LanguageSpinnerAdapter(this, languageItems));

        questionDb = new QuestionDbHelper(this);
        activity = this;
        downloadButton = findViewById(R.id.list_forms_download);

        checkStoragePermission();

        preferences = getSharedPreferences("file_name", MODE_PRIVATE);
        languageName = preferences.getString("eng", "English");
        languageHelper = new LanguageDatabase(this);
        translations = new TitleDatabase(this);

        formDataLoader = new FormDbHelper(this);

        // Same title rule as the other screens: ids 2 and 3 get the translated "btnForms" text in
        // Lohit-Gujarati, id 1 gets "Forms", and other ids keep the default title.
        language = languageHelper.getLanguageIdByName(languageName);
        if (language == 2 || language == 3) {
            SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(language, "btnForms"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (language == 1) {
            setTitle("Forms");
        }

        formsList = findViewById(R.id.form_lv);

        // Bound last so that formsList, questionDb and formDataLoader already exist when the first
        // selection event arrives and refreshAdapter runs.
        bindSpinnerListener();
    }

    void bindSpinnerListener() {
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long row) {
                // Clearing first means a language with no forms shows an empty list rather than
                // the previous language's items.
                formItems.clear();
                String stateWiseLanguageId = questionDb.getStateWiseLanguageIdByLanguage(languageItems.get(index).getLanguage());
                formItems.addAll(formDataLoader.getForms(stateWiseLanguageId));
                refreshAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Creates the adapter once, on the first selection; later calls only notify it, relying on it
     * having been given the same formItems list that each selection refills.
     */
    void refreshAdapter() {
        if (formListAdapter == null) {
            formListAdapter = new FormListAdapter(activity, formItems);
            formsList.setAdapter(formListAdapter);
        } else {
            formListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int item = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }
}
