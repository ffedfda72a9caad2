/*
 * Screen that pages through the answers of a finished test in a ViewPager, one answer per page,
 * with arrow controls and a current/total counter. The total comes from the static
 * Design_TestResultActivity.totalCount, so the result screen must set it before this one opens.
 * The language is read by name from shared preferences and turned into an id via LanguageDatabase.
 * That id chooses the title and is passed to the pager adapter. Leaving by back clears the stored
 * test answers and returns to the test screen.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torratra.R;
import com.torratra.adapter.ViewAllAnswerPagerAdapter;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.TestDbHelper;
import com.torratra.database.TitleDatabase;

public class Design_ViewAllAnswerActivity extends BaseActivity {
    private TextView leftArrow, rightArrow;
    private TextView currentPageText, totalPageText;
    private ViewPager viewPager;
    private Typeface iconTypeface;
    Button homeButton;

    /**
     * currentPage is the zero-based index of the shown page. onPageSelected keeps it in step with
     * the pager, and the arrows use it to move one page at a time.
     */
    int currentPage = 0, languageId;
    LanguageDatabase languageHelper;
    TitleDatabase localizedStrings;
    TestDbHelper testSession;

    SharedPreferences prefs;
    String languageName;

    @Override
    public void onBackPressed() {
        // Answers are cleared before leaving. CLEAR_TOP brings the test screen to the front if it
        // is already on the stack and removes the screens above it.
        testSession.clearTestAnswers();
        finish();
        Intent intent = new Intent(Design_ViewAllAnswerActivity.this, Design_GiveTestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_viewallanswer);
        loadBannerAd(getString(R.string.Banner_ViewAllAnswer));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        prefs = getSharedPreferences("file_name", MODE_PRIVATE);
        languageName = prefs.getString("eng", "English");


        leftArrow = findViewById(R.id.design_viewallanswer_txt_left_arrow);
        rightArrow = findViewById(R.id.design_viewallanswer_tv_right_arrow);
        currentPageText = findViewById(R.id.design_viewallanswer_tv_current_page);
        totalPageText = findViewById(R.id.design_viewallanswer_tv_total_page);
        viewPager = findViewById(R.id.design_viewallanswer_vp_viewPager);
        homeButton = findViewById(R.id.design_viewallanswer_btn_homepage);

        iconTypeface = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        leftArrow.setTypeface(iconTypeface);
        rightArrow.setTypeface(iconTypeface);

        testSession = new TestDbHelper(this);
        languageHelper = new LanguageDatabase(this);
        localizedStrings = new TitleDatabase(this);

        languageId = languageHelper.getLanguageIdByName(languageName);

        // Sets the initial state for page 0, with the left arrow hidden. If totalCount is 1, the
        // right arrow is hidden as well, leaving no arrows.
        leftArrow.setVisibility(View.INVISIBLE);
        currentPageText.setText(String.valueOf(currentPage + 1));
        totalPageText.setText("" + Design_TestResultActivity.totalCount);
        if (currentPage + 1 == Design_TestResultActivity.totalCount) {
            rightArrow.setVisibility(View.INVISIBLE);
        }

        // Ids 2 and 3 take the title text from TitleDatabase and draw it in Lohit-Gujarati through
        // a span covering the whole string. Id 1 gets a fixed English title, and any other id
        // keeps the default title.
        if (languageId == 2 || languageId == 3) {
            SpannableString s = new SpannableString(localizedStrings.getTitleByLanguageAndControl(languageId, "actionbarViewAllAnswer"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (languageId == 1) {
            setTitle(" All Answers");
        }

        ViewAllAnswerPagerAdapter adapter = new ViewAllAnswerPagerAdapter(this, viewPager, languageId);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                currentPageText.setText(String.valueOf(currentPage + 1));
                totalPageText.setText("" + Design_TestResultActivity.totalCount);

                // Example with totalCount 5: position 0 shows "1" with only the right arrow,
                // positions 1 to 3 show both arrows, and position 4 shows "5" with only the left
                // arrow.
                if (currentPage + 1 == 1) {
                    leftArrow.setVisibility(View.INVISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
                if (currentPage + 1 == Design_TestResultActivity.totalCount) {
                    rightArrow.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The arrows are invisible at the ends and invisible views take no clicks, so these
        // handlers only run when a neighbouring page exists.
        rightArrow.setOnClickListener(v -> viewPager.setCurrentItem(currentPage + 1));

        leftArrow.setOnClickListener(v -> viewPager.setCurrentItem(currentPage - 1));

        homeButton.setOnClickListener(v -> {
            startActivity(new Intent(Design_ViewAllAnswerActivity.this, Design_DashBoardActivity.class));
        });

    }
}
