/*
 * Pages through the signs the user has flagged for revision in the saved language, with a "current
 * / total" indicator and a button that removes the flag from the shown sign. onCreate reads the
 * language, binds the views, sets the title and calls loadMarkedSigns to fill the pager from
 * LearnSignDatabase; then it attaches listeners that keep currentPage and the indicator in step. A
 * removal writes to the database, reloads the list, rebuilds the adapter and returns to the stored
 * page position, and it finishes the activity once no marks remain. The total is always re-queried
 * from the database rather than taken from the list size.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.torratra.R;
import com.torratra.adapter.SignPagerAdapter;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.LearnSignDatabase;
import com.torratra.database.TitleDatabase;
import com.torratra.model.LearnSign;

import java.util.ArrayList;

public class Design_SignsMarkForRevisionActivity extends BaseActivity {

    public int currentPage = 0;
    int count = 0;
    /**
     * Static. It is refreshed from countRevisionSigns on each load, each page change and each
     * removal.
     */
    public static int markedCount;
    int languageId;

    SharedPreferences preferences;
    TitleDatabase strings;

    ArrayList<LearnSign> markedSigns;
    private Button markButton;
    private ViewPager viewPager;
    private TextView leftArrow;
    private TextView rightArrow;
    private TextView slashText;
    private TextView currentPageText;
    private TextView totalPageText;
    private CardView cardView;
    LearnSignDatabase markedStore;
    LanguageDatabase languageHelper;
    public static String language;
    private Typeface typeface;

    /**
     * Resets to the first page and fills in the indicator from the count query before the list
     * itself is fetched. Example: with a count of 3 it shows "1 / 3", the left arrow hidden and
     * the right arrow shown; with a count of 1 the right arrow is hidden as well.
     */
    public void loadMarkedSigns() {

        currentPage = 0;
        count = 0;
        count += 1;
        markedCount = markedStore.countRevisionSigns(languageId);
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.VISIBLE);
        currentPageText.setText(String.valueOf(currentPage + 1));
        totalPageText.setText(String.valueOf(markedCount));
        if (currentPage + 1 == markedCount) {
            rightArrow.setVisibility(View.INVISIBLE);
        }
        markButton.setVisibility(View.VISIBLE);
        markedSigns = markedStore.getLearnSigns(languageId);
        // With no marks, the indicator, the button and the card are hidden, an adapter over the
        // empty list replaces any pages, and AlertActivity is opened with the "markedrules" extra.
        if (markedSigns.isEmpty()) {

            currentPageText.setVisibility(View.INVISIBLE);
            totalPageText.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            slashText.setVisibility(View.INVISIBLE);
            markButton.setVisibility(View.INVISIBLE);
            cardView.setVisibility(View.INVISIBLE);
            SignPagerAdapter adapter = new SignPagerAdapter(Design_SignsMarkForRevisionActivity.this, markedSigns, viewPager, languageId);
            viewPager.setAdapter(adapter);
            Intent i = new Intent(Design_SignsMarkForRevisionActivity.this, AlertActivity.class);
            i.putExtra("activity", "markedrules");
            startActivity(i);
        } else {
            markButton.setVisibility(View.VISIBLE);
            SignPagerAdapter adapter = new SignPagerAdapter(Design_SignsMarkForRevisionActivity.this, markedSigns, viewPager, languageId);
            viewPager.setAdapter(adapter);
        }

    }

    /**
     * Re-queries the count each time. When exactly one mark remains, the position is forced to 0
     * because only one page exists. Example: with a count of 4 and position 3, the indicator shows
     * "4 / 4", the left arrow is visible and the right arrow is hidden; position 0 hides the left
     * arrow.
     */
    public void updatePageIndicator(int position) {
        markedCount  = markedStore.countRevisionSigns(languageId);
        if (markedCount == 1) {
            position = 0;

        }
        currentPageText.setText(String.valueOf(position + 1));
        totalPageText.setText(String.valueOf(markedCount));
        if ((position + 1) == 1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        if ((position  + 1) == markedCount ) {
            rightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Design_SignsMarkForRevisionActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_signsmarkforrevision);
        loadBannerAd(getString(R.string.Banner_SignsMarkedForRevision));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Requires a theme that provides an action bar, since getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = getSharedPreferences("file_name", MODE_PRIVATE);
        language = preferences.getString("eng", "English");

        viewPager = findViewById(R.id.signmarkedforrevision_vp_viewPager);
        markButton = findViewById(R.id.signmarkedforrevision_btn_markforrevision);
        leftArrow = findViewById(R.id.signmarkedforrevision_tv_left_arrow);
        rightArrow = findViewById(R.id.signmarkedforrevision_tv_right_arrow);
        currentPageText = findViewById(R.id.signmarkedforrevision_tv_current_page);
        totalPageText = findViewById(R.id.signmarkedforrevision_tv_total_page);
        slashText = findViewById(R.id.signmarkedforrevision_tv_slash);
        cardView = findViewById(R.id.signmarkedforrevision_cv);
        typeface = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        leftArrow.setTypeface(typeface);
        rightArrow.setTypeface(typeface);
        languageHelper = new LanguageDatabase(this);
        strings = new TitleDatabase(this);
        // The saved name is turned into the id used for the title and for every marked-sign query.
        languageId = languageHelper.getLanguageIdByName(language);
        markedStore = new LearnSignDatabase(this);

        // For ids 2 and 3 the title is the database text in the Gujarati font span; for id 1 it is
        // the fixed " Signs".
        if (languageId == 2 || languageId == 3) {
            SpannableString s = new SpannableString(strings.getTitleByLanguageAndControl(languageId, "btnSigns"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }

        if (languageId == 1) {
            setTitle(" Signs");
        }
        // Runs before the listeners are attached, so the first indicator state comes from
        // loadMarkedSigns alone.
        loadMarkedSigns();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Stores the position used by the arrows and by the remove button to pick a sign.
                currentPage = i;
                updatePageIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(currentPage + 1);
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(currentPage - 1);
            }
        });
        // When one mark remains, the index is forced to 0. The sign at currentPage has its flag
        // set to 0 in the database, and the list is reloaded. finish() does not return early, so
        // the indicator update, the new adapter and the page restore below still run after an
        // empty reload.
        markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markedCount == 1) {
                     currentPage = 0;
                }
                int currentSignId = markedSigns.get(currentPage).getId();
                markedStore.setSignRevisionMark(0, currentSignId);
                Toast.makeText(getApplicationContext(), "Removed From Revision", Toast.LENGTH_SHORT).show();
                markedSigns = markedStore.getLearnSigns(languageId);
                if (markedSigns.isEmpty()) {
                    Design_SignsMarkForRevisionActivity.this.finish();
                }
                updatePageIndicator(currentPage);
                // A new adapter is built over the reloaded list; setCurrentItem then returns to
                // the stored index, which ViewPager clamps to the new page range.
                SignPagerAdapter adapter = new SignPagerAdapter(Design_SignsMarkForRevisionActivity.this, markedSigns, viewPager, languageId);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(currentPage);
                // This block only toggles the indicator text, the right arrow and the button. The
                // arrow states for a non-zero count come from updatePageIndicator.
                if (markedCount == 0) {
                    currentPageText.setVisibility(View.INVISIBLE);
                    slashText.setVisibility(View.INVISIBLE);
                    totalPageText.setVisibility(View.INVISIBLE);
                    rightArrow.setVisibility(View.INVISIBLE);
                    markButton.setVisibility(View.INVISIBLE);
                } else {
                    currentPageText.setVisibility(View.VISIBLE);
                    slashText.setVisibility(View.VISIBLE);
                    totalPageText.setVisibility(View.VISIBLE);
                    markButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
