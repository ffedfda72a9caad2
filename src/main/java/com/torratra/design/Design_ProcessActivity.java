/*
 * Shows a list of six driving-licence process topics; tapping one opens the matching bundled HTML
 * page in Design_HTMLActivity. onCreate sets the layout, ad banner and up button, then
 * setupProcessList picks the title by language and wires the list and its click handling.
 */
package com.torratra.design;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torratra.R;
import com.torratra.adapter.ProcessListAdapter;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.TitleDatabase;

import java.util.ArrayList;

public class Design_ProcessActivity extends BaseActivity {

    ListView processListView;
    ArrayList<String> processTitles;
    Activity activity;
    SharedPreferences prefs;
    String languageName;
    LanguageDatabase languageHelper;
    TitleDatabase strings;
    int language;
    String htmlUrl;

    void setupProcessList() {
        activity = this;
        // The language name is read from a private preferences file, defaulting to "English", and
        // LanguageDatabase maps it to an id. Ids 2 and 3 get a localized title in the Gujarati
        // font; id 1 gets an English title.
        prefs = getSharedPreferences("file_name", MODE_PRIVATE);
        languageName = prefs.getString("eng", "English");
        languageHelper = new LanguageDatabase(this);
        strings = new TitleDatabase(this);
        language = languageHelper.getLanguageIdByName(languageName);

        if (language == 2 || language  == 3){
            SpannableString s = new SpannableString(strings.getTitleByLanguageAndControl(language,"ActionbarProcess"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (language == 1){
            setTitle("Process of Driving Licence");
        }


        processListView = findViewById(R.id.process_lv);
        // The order of these titles must match the positions in the click switch below, because
        // only the tapped position picks the page.
        processTitles = new ArrayList<>();
        processTitles.add("New Driving License");
        processTitles.add("Addition of another category in the existing driving license");
        processTitles.add("Renewal of Driving License");
        processTitles.add("For change in details of driving license or obtaining a duplicate");
        processTitles.add("International Driving License or Permit");
        processTitles.add("Driving Licenses delivered");
        ProcessListAdapter adapter = new ProcessListAdapter(activity, processTitles);
        processListView.setAdapter(adapter);
        processListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position maps to a file under the app's assets. For example, tapping the
                // third row (position 2) opens the renewal page.
                switch (position) {
                    case 0:
                        htmlUrl = "file:///android_asset/NewDrivingLicense.html";
                        break;
                    case 1:
                        htmlUrl = "file:///android_asset/ProcessLicense_Additionofanothercategoryintheexistingdrivinglicense.html";
                        break;
                    case 2:
                        htmlUrl = "file:///android_asset/ProcessLicenseRenewalofDrivingLicense.html";
                        break;
                    case 3:
                        htmlUrl = "file:///android_asset/ProcessLicense_For change in details of driving license or obtaining a duplicate.html";
                        break;
                    case 4:
                        htmlUrl = "file:///android_asset/ProcessLicense_International Driving License or Permit.html";
                        break;
                    case 5:
                        htmlUrl = "file:///android_asset/ProcessLicense_Driving Licenses delivered.html";
                        break;
                }
                Intent intent = new Intent(Design_ProcessActivity.this, Design_HTMLActivity.class);
                intent.putExtra("html", htmlUrl);
                // For ids 2 and 3 the extra carries the TitleDatabase control key, not translated
                // text; for id 1 it carries the English title. Any other id sends no title extra.
                if (language == 2 || language  == 3 ) {
                    intent.putExtra("title", "ActionbarProcess");
                }
                if (language == 1) {
                    intent.putExtra("title", "Process of Driving Licence");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_process);
        loadBannerAd(getString(R.string.Banner_Process));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupProcessList();
    }

}
