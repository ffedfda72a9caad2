/*
 * Main menu screen: it shows nine tiles and an options menu, labels them from the TitleDatabase
 * rows of the "Dashboard" group for the current language, and starts the matching screen on each
 * tap. onCreate inflates the layout, binds views with ButterKnife and loads a banner. It then
 * calls loadDashboardText, setActionBarTitle and updateVisibility in that order, since the later
 * two read what the first creates. Localized labels are applied only from onCreateOptionsMenu,
 * because the same loop retitles three menu items. Back needs two presses within three seconds to
 * exit, and the other-apps entry opens AlertActivity with the "dashboard" prompt when there is no
 * connection.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torratra.R;
import com.torratra.constants.AppConstants;
import com.torratra.helper.ActivityHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.model.Title;
import com.torratra.util.AppSession;
import com.torratra.util.ConnectionUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class Design_DashBoardActivity extends BaseActivity {

    /**
     * Static, so the timestamp outlives this instance: a new dashboard in the same process exits
     * on its first back press if an earlier one was pressed less than three seconds before.
     */
    private static long lastBackPressTime = 0;
    /**
     * Rows of the "Dashboard" group for the session language; filled by loadDashboardText and read
     * by applyLabels.
     */
    ArrayList<Title> labelItems;

    TitleDatabase localizedText;
    @BindView(R.id.tvLearn)
    TextView tvLearn;
    @BindView(R.id.tvPractice)
    TextView tvPractice;
    @BindView(R.id.tvMocktest)
    TextView tvMocktest;
    @BindView(R.id.tvMarkforrevision)
    TextView tvMarkforrevision;
    @BindView(R.id.tvRtooffice)
    TextView tvRtooffice;
    @BindView(R.id.tvProcess)
    TextView tvProcess;
    @BindView(R.id.tvStatistics)
    TextView tvStatistics;
    @BindView(R.id.tvForms)
    TextView tvForms;
    @BindView(R.id.tvFaq)
    TextView tvFaq;
    @BindView(R.id.llPractice)
    ConstraintLayout llPractice;
    @BindView(R.id.llMoketest)
    ConstraintLayout llMoketest;

    @BindView(R.id.llLearn)
    ConstraintLayout llLearn;
    @BindView(R.id.llMarkedforrevision)
    ConstraintLayout llMarkedforrevision;
    @BindView(R.id.llRtooffice)
    ConstraintLayout llRtooffice;
    @BindView(R.id.llProcess)
    ConstraintLayout llProcess;
    @BindView(R.id.llStatistics)
    ConstraintLayout llStatistics;
    @BindView(R.id.llForms)
    ConstraintLayout llForms;
    @BindView(R.id.llFaq)
    ConstraintLayout llFaq;

    /**
     * These stay null until onCreateOptionsMenu runs; applyLabels sets their titles, so it must
     * not run before then.
     */
    MenuItem languageMenuItem;
    MenuItem otherAppsMenuItem;
    MenuItem developerMenuItem;

    /**
     * Creates localizedText, which setActionBarTitle depends on, and loads labelItems for the
     * session language; the up arrow is also turned off here.
     */
    void loadDashboardText() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        localizedText = new TitleDatabase(this);
        labelItems = localizedText.getTitles("Dashboard", AppSession.getInstance().getLanguageId());


        applyPressAnimation(llFaq);
        applyPressAnimation(llForms);
        applyPressAnimation(llLearn);
        applyPressAnimation(llMarkedforrevision);
        applyPressAnimation(llMoketest);
        applyPressAnimation(llPractice);
        applyPressAnimation(llProcess);
        applyPressAnimation(llRtooffice);
        applyPressAnimation(llStatistics);

    }

    /**
     * Language id 1 gets a fixed English title with a leading space, and any other id gets the
     * localized "actionBar" text with CustomTypefaceSpan over its full length. The span is built
     * in both cases, so localizedText must already exist.
     */
    void setActionBarTitle() {
        SpannableString s = new SpannableString(localizedText.getTitleByLanguageAndControl(AppSession.getInstance().getLanguageId(), "actionBar"));
        s.setSpan(new CustomTypefaceSpan(Design_DashBoardActivity.this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setTitle(AppSession.getInstance().getLanguageId() == 1 ? " RTO Driving Licence Test" : s);
    }

    /**
     * Walks every row once and matches its control name case-insensitively to set a tile text or a
     * menu title. Rows with no match are ignored, and if a name appears twice the later row wins.
     * Menu titles get CustomTypefaceSpan over the whole string, but tile texts do not.
     */
    void applyLabels() {
        for (int i = 0; i < labelItems.size(); i++) {
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnLearn"))
                tvLearn.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnPractice"))
                tvPractice.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnTest"))
                tvMocktest.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnMarkedQ"))
                tvMarkforrevision.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnRTO"))
                tvRtooffice.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnProcess"))
                tvProcess.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnStatistics"))
                tvStatistics.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnForms"))
                tvForms.setText(labelItems.get(i).getTitle());
            if (labelItems.get(i).getControlName().equalsIgnoreCase("btnFAQ"))
                tvFaq.setText(labelItems.get(i).getTitle());

            if (labelItems.get(i).getControlName().equalsIgnoreCase("menuDeveloper")) {
                SpannableString s = new SpannableString(labelItems.get(i).getTitle());
                s.setSpan(new CustomTypefaceSpan(Design_DashBoardActivity.this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                developerMenuItem.setTitle(s);
            }
            if (labelItems.get(i).getControlName().equalsIgnoreCase("menuLanguage")) {
                SpannableString s = new SpannableString(labelItems.get(i).getTitle());
                s.setSpan(new CustomTypefaceSpan(Design_DashBoardActivity.this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                languageMenuItem.setTitle(s);
            }
            if (labelItems.get(i).getControlName().equalsIgnoreCase("menuOtherApps")) {
                SpannableString s = new SpannableString(labelItems.get(i).getTitle());
                s.setSpan(new CustomTypefaceSpan(Design_DashBoardActivity.this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                otherAppsMenuItem.setTitle(s);
            }
        }
    }

    /**
     * For ids above 1, the nine tile texts go through applyFontToViews. State ids 20 and 36 hide
     * the Learn and Marked tiles with GONE, so they take no space; any other state id shows them.
     */
    void updateVisibility() {
        if (AppSession.getInstance().getLanguageId() > 1)
            applyFontToViews(new View[]{tvFaq, tvForms, tvLearn, tvMarkforrevision, tvMocktest, tvPractice, tvProcess, tvRtooffice, tvStatistics});
        //visibility
        if (AppSession.getInstance().getStateId() == 20 || AppSession.getInstance().getStateId() == 36) {
            llMarkedforrevision.setVisibility(View.GONE);
            llLearn.setVisibility(View.GONE);
        } else {
            llMarkedforrevision.setVisibility(View.VISIBLE);
            llLearn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The extra key is spelled "selectedLangauge". The value is the tile's visible text, which is
     * the localized label once applyLabels has run; the Learn and Marked screens read the same
     * label from MST_Title for their titles.
     */
    void launchWithLanguage(Class targetClass, String languageText) {
        Intent intent = new Intent(Design_DashBoardActivity.this, targetClass);
        intent.putExtra("selectedLangauge", languageText);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms gives 0 + 3000 > 10000, which is false, so the
        // snackbar shows and the time becomes 10000. A second press at 11500 gives 13000 > 11500
        // and exits, while a press at 14000 would show the snackbar again.
        if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Press Again To Exit", Snackbar.LENGTH_LONG).show();
        }
        // Updated on every press, including the one that exits.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to precede ButterKnife.bind, which looks the views up in the inflated
        // layout.
        super.onCreate(savedInstanceState);
        // Initializes the Mobile Ads SDK before the banner request below.
        MobileAds.initialize( this, "YOUR_APP_ID");
        setContentView(R.layout.activity_design_dashboard);
        ButterKnife.bind(this);
        ActivityHelper.setup(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //banner ad
        loadBannerAd(getString(R.string.Banner_Dashboard));
        // loadDashboardText creates localizedText, which setActionBarTitle reads, so the order of
        // these two calls matters.
        loadDashboardText();
        setActionBarTitle();
        updateVisibility();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_dash_board, menu);

        // menu_dash_board has to contain all three ids, since findItem returns null for a missing
        // one and applyLabels calls setTitle on the item whenever a matching row exists.
        languageMenuItem = menu.findItem(R.id.menuLanguage);
        otherAppsMenuItem = menu.findItem(R.id.menuOtherApps);
        developerMenuItem = menu.findItem(R.id.menuDeveloper);
        // With language id 1 the texts from the layout and menu resources stay as they are, and no
        // rows are applied.
        if (AppSession.getInstance().getLanguageId() > 1)
            applyLabels();

        return true;
    }

    @OnClick(R.id.llFaq)
    public void onLlFaqClicked() {
        startActivity(new Intent(Design_DashBoardActivity.this, Design_FAQActivity.class));
    }

    @OnClick(R.id.llForms)
    public void onLlFormsClicked() {
        startActivity(new Intent(Design_DashBoardActivity.this, Design_FormActivity.class));
    }

    @OnClick(R.id.llLearn)
    public void onLlLearnClicked() {
        launchWithLanguage(Design_LearnActivity.class, tvLearn.getText().toString());
    }

    @OnClick(R.id.llMarkedforrevision)
    public void onLlMarkedforrevisionClicked() {
        launchWithLanguage(Design_MarkedFromRevisionActivity.class, tvMarkforrevision.getText().toString());
    }

    @OnClick(R.id.llProcess)
    public void onLlProcessClicked() {
        startActivity(new Intent(Design_DashBoardActivity.this, Design_ProcessActivity.class));
    }

    @OnClick(R.id.llRtooffice)
    public void onLlRtoofficeClicked() {
        startActivity(new Intent(Design_DashBoardActivity.this, Design_RTOOfficeActivity.class));
    }

    @OnClick(R.id.llStatistics)
    public void onLlStatisticsClicked() {
        startActivity(new Intent(Design_DashBoardActivity.this, Design_StatisticsActivity.class));
    }

    @OnClick(R.id.llMoketest)
    public void onMoketestViewClicked() {
        startActivity(new Intent(Design_DashBoardActivity.this, Design_GiveTestActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share reuses the share button's handler, and ids not handled here fall through to super.
        switch (item.getItemId()) {
            case R.id.menuLanguage:
                Intent intent = new Intent(getApplicationContext(), SelectLanguageActivity.class);
                startActivity(intent);
                return true;

            case R.id.menuDeveloper:
                Intent intent1 = new Intent(getApplicationContext(), Design_DeveloperActivity.class);
                startActivity(intent1);
                return true;

            case R.id.menuShare:
                onViewClicked();
                return true;

            case R.id.menuOtherApps:
                // Connectivity is checked before opening the market search URI; with no
                // connection, the "dashboard" prompt in AlertActivity is shown instead, and its OK
                // only closes it.
                if (ConnectionUtils.isInternetAvailable(Design_DashBoardActivity.this)) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+App+Studio"));
                    startActivity(myIntent);
                } else {
                    Intent intent3 = new Intent(Design_DashBoardActivity.this,
                            AlertActivity.class);
                    intent3.putExtra("activity", "dashboard");
                    startActivity(intent3);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.llPractice)
    public void onPracticeViewClicked() {
        startActivity(new Intent(Design_DashBoardActivity.this, Design_PracticeQuestionsActivity.class));
    }

    @OnClick(R.id.design_dashboard_fab_share)
    public void onViewClicked() {
        // A plain-text ACTION_SEND carrying AppConstants.shareText is started directly without
        // createChooser, so the system resolves which app handles it.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText);
        startActivity(sendIntent);
    }


}
