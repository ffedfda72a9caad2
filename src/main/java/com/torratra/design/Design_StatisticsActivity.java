/*
 * Shows three text entries, each of which opens Design_HTMLActivity on a different HTML page from
 * the app's assets. The language name from preferences is turned into an id, and that id sets the
 * activity title. The same id also chooses the "title" extra passed on each click: ids 2 and 3
 * pass the control name "btnStatistics", id 1 passes the literal "Statistics", and other ids pass
 * no title. bindViews runs before the listeners are attached, because they are set on the views it
 * binds.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.TitleDatabase;

public class Design_StatisticsActivity extends BaseActivity {
    TextView drivingLicenceText;
    TextView vehiclePopulationText;
    TextView roadAccidentsText;
    int languageId;
    String language;
    LanguageDatabase languageHelper;
    TitleDatabase strings;
    SharedPreferences preferences;

    public void bindViews() {
        drivingLicenceText= findViewById(R.id.statistics_tv_drivinglicence);
        vehiclePopulationText= findViewById(R.id.statistics_tv_vehicalpopullation);
        roadAccidentsText= findViewById(R.id.statistics_tv_roadaccidents);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_statistics);
        loadBannerAd(getString(R.string.Banner_Statistics));
        // Requires a theme that provides an action bar, since getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferences=getSharedPreferences("file_name",MODE_PRIVATE);
        language=preferences.getString("eng","English");
        languageHelper=new LanguageDatabase(this);
        strings=new TitleDatabase(this);
        languageId=languageHelper.getLanguageIdByName(language);
        bindViews();
        // Ids 2 and 3 get the database title for "btnStatistics" in the Gujarati font span; id 1
        // gets the fixed "Statistics"; any other id keeps the existing title.
        if (languageId == 2 || languageId == 3) {
            SpannableString s = new SpannableString(strings.getTitleByLanguageAndControl(languageId,"btnStatistics"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (languageId == 1) {
            setTitle("Statistics");
        }
        drivingLicenceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Design_StatisticsActivity.this, Design_HTMLActivity.class);
                intent.putExtra("html", "file:///android_asset/Stastics_DrivindLicense.html");
                // For ids 2 and 3 this passes the title-database control name, not display text;
                // only id 1 passes readable text.
                if (languageId == 2 || languageId == 3) {
                    intent.putExtra("title", "btnStatistics");
                }
                if (languageId == 1) {
                    intent.putExtra("title", "Statistics");
                }
                startActivity(intent);
            }
        });
        vehiclePopulationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Design_StatisticsActivity.this, Design_HTMLActivity.class);
                // Same pattern as the other entries, pointing to a different asset page.
                intent.putExtra("html", "file:///android_asset/Stastastics_Vehicle Populations.html");
                if (languageId == 2 || languageId == 3) {
                    intent.putExtra("title", "btnStatistics");
                }
                if (languageId == 1) {
                    intent.putExtra("title", "Statistics");
                }
                startActivity(intent);
            }
        });
        roadAccidentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Design_StatisticsActivity.this, Design_HTMLActivity.class);
                // Same pattern again; only the asset path differs between the three listeners.
                intent.putExtra("html", "file:///android_asset/Statastics_RoadAccidents.html");
                if (languageId == 2 || languageId == 3) {
                    intent.putExtra("title", "btnStatistics");
                }
                if (languageId == 1) {
                    intent.putExtra("title", "Statistics");
                }
                startActivity(intent);
            }
        });
    }
}
