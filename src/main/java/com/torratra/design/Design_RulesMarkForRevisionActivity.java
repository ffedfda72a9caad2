/*
 * Shows only the rules marked for revision, one per page, and lets the user remove the mark from
 * the current one. setupListeners creates the repository and language id, then calls
 * loadMarkedRules to fill the pager. It attaches the arrow, page and button listeners only after
 * that. Each removal re-queries the marked rules, refreshes the "n / total" indicator through
 * updatePageIndicator, and rebuilds the adapter. The screen closes once nothing is left marked.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.torratra.R;
import com.torratra.adapter.RulesPagerAdapter;
import com.torratra.database.LearnSentenceDatabase;
import com.torratra.database.TitleDatabase;
import com.torratra.model.LearnSentence;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class Design_RulesMarkForRevisionActivity extends BaseActivity {

    /** Total marked rules */
    public static int markedCount;

    /** Number of page selection */
    public static int pageCounter;

    /** View pager */
    ViewPager pager;

    /** Icon typeface */
    private Typeface iconTypeface;

    /** All rules list */
    ArrayList<LearnSentence> markedRules;

    /** Current page number */
    public int currentPage = 0;

    /** Selected language id */
    public int languageId;

    LearnSentenceDatabase markedRepository;
    TitleDatabase translator;

    /* Widgets */
    public Button markButton;
    private TextView leftArrow;
    private TextView rightArrow;
    private TextView currentPageText;
    private TextView totalPageText;
    private TextView slashLabel;
    private CardView cardContainer;

    /* Load Marked rules */
    public void loadMarkedRules() {
        currentPage = 0;
        pageCounter = 0;
        pageCounter++;
        markedCount = markedRepository.countRevisionSentences(languageId);
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.VISIBLE);
        currentPageText.setText(String.valueOf(currentPage + 1));
        totalPageText.setText(String.valueOf(markedCount));

        // With exactly one marked rule, page 1 is also the last page, so the right arrow is
        // hidden.
        if ((currentPage + 1) == markedCount) {
            rightArrow.setVisibility(View.INVISIBLE);
        }

        markedRules = markedRepository.getLearnSentences(languageId);

        // No marked rules yet
        if (markedRules.isEmpty()) {

            currentPageText.setVisibility(View.INVISIBLE);
            totalPageText.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            slashLabel.setVisibility(View.INVISIBLE);
            markButton.setVisibility(View.INVISIBLE);
            cardContainer.setVisibility(View.INVISIBLE);
            RulesPagerAdapter categoryAdapter = new RulesPagerAdapter(this, markedRules, pager, languageId);
            pager.setAdapter(categoryAdapter);
            Intent intent = new Intent(this, AlertActivity.class);
            intent.putExtra("activity", "markedrules");
            startActivity(intent);
        } else {

            // No label is chosen here, because every rule on this screen is marked and the button
            // only ever removes the mark.
            markButton.setVisibility(View.VISIBLE);
            RulesPagerAdapter categoryAdapter = new RulesPagerAdapter(this, markedRules, pager, languageId);
            pager.setAdapter(categoryAdapter);
        }


    }

    //-----------------------------------------

    public void bindViews() {

        pager           = findViewById(R.id.markedforrevision_vp_viewPager);
        markButton      = findViewById(R.id.markedforrevision_btn_markforrevision);
        leftArrow       = findViewById(R.id.markedforrevision_tv_left_arrow);
        rightArrow      = findViewById(R.id.markedforrevision_tv_right_arrow);
        currentPageText = findViewById(R.id.markedforrevision_tv_current_page);
        totalPageText   = findViewById(R.id.markedforrevision_tv_total_page);
        slashLabel      = findViewById(R.id.markedforrevision_tv_slash);
        cardContainer   = findViewById(R.id.rulesmarkedforrevision_cv);
    }

    //-----------------------------------------

    public void updatePageIndicator(int position) {

        markedCount = markedRepository.countRevisionSentences(languageId);
        if (markedCount == 1) {
            position = 0;
        }
        currentPageText.setText(String.valueOf(position+1));
        totalPageText.setText(String.valueOf(markedCount));

        if (position + 1 == 1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {

            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }

        // On the last page the right arrow is hidden. For example, position 2 with 3 marked shows
        // "3 / 3".
        if (position + 1 == markedCount) {
            rightArrow.setVisibility(View.INVISIBLE);
        }
    }

    //-----------------------------------------

    public void setupListeners() {

        currentPage     = 0;
        iconTypeface    = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        translator      = new TitleDatabase(this);
        languageId      = AppSession.getInstance().getLanguageId();
        Log.d("languageID", "" + AppSession.getInstance().getLanguageId());
        // The repository and languageId must exist before loadMarkedRules runs below, since it
        // queries both.
        markedRepository    = new LearnSentenceDatabase(this);
        leftArrow.setTypeface(iconTypeface);
        rightArrow.setTypeface(iconTypeface);

        if (languageId == 2 || languageId == 3) {

            SpannableString s = new SpannableString
                    (translator.getTitleByLanguageAndControl(languageId,"btnRules"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }

        if (languageId == 1) {
            setTitle(" Rules");
        }

        loadMarkedRules();

        // Added after the first adapter is installed, so the initial load does not pass through
        // this listener.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                currentPage = position;
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pager.setCurrentItem(currentPage + 1);
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pager.setCurrentItem(currentPage - 1);
            }
        });

        /* When mark for revision button clicked  */
        markButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With one rule left, index 0 is used whatever currentPage holds.
                if (markedCount == 1) {
                    currentPage = 0;
                }

                int sentenceId = markedRules.get(currentPage).getId();
                // Writing 0 removes the mark. The list is then re-read, so the rule drops out of
                // markedRules.
                markedRepository.setSentenceRevisionMark(0, sentenceId);
                Toast.makeText(getApplicationContext(), "Removed From Revision", Toast.LENGTH_SHORT).show();

                markedRules     = markedRepository.getLearnSentences(languageId);

                // finish only schedules the close. The rest of this handler still runs, and
                // because markedCount becomes 0 it hides the controls below.
                if (markedRules.isEmpty()) {
                    finish();
                }

                // The adapter is rebuilt and the pager returns to the same index. For example,
                // removing rule 2 of 3 shows what was rule 3 at that position.
                updatePageIndicator(currentPage);
                RulesPagerAdapter categoryAdapter = new RulesPagerAdapter(Design_RulesMarkForRevisionActivity.this,
                        markedRules, pager, languageId);
                pager.setAdapter(categoryAdapter);
                pager.setCurrentItem(currentPage);

                // markedCount was refreshed inside updatePageIndicator, so it reflects the removal
                // just made.
                if (markedCount == 0) {

                    currentPageText.setVisibility(View.INVISIBLE);
                    slashLabel.setVisibility(View.INVISIBLE);
                    totalPageText.setVisibility(View.INVISIBLE);
                    rightArrow.setVisibility(View.INVISIBLE);
                    markButton.setVisibility(View.INVISIBLE);
                } else {

                    currentPageText.setVisibility(View.VISIBLE);
                    slashLabel.setVisibility(View.VISIBLE);
                    totalPageText.setVisibility(View.VISIBLE);
                    markButton.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    //-----------------------------------------

    // When back button pressed
    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish();
    }

    //-----------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_rulesmarkforrevision);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadBannerAd(getString(R.string.Banner_RuleMarkedForRevision));
        // The views must be bound before setupListeners, because it styles the arrows and fills
        // the pager right away.
        bindViews();
        setupListeners();
    }
}
