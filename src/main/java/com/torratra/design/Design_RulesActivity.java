/*
 * Pages through traffic rules one at a time in a ViewPager, filtered by a category spinner in the
 * session language. Selecting a category calls filterByCategory, which reloads the rules and their
 * count, resets the page counter and arrows, and installs a fresh pager adapter. The pager's page
 * listener keeps currentPage, the "n / total" text, the arrows and the mark button in step. The
 * arrows and the mark button act on currentPage. The mark button stores a 0/1 revision flag per
 * rule. onCreate must call initLocalization before setupViews, because setupViews reads the
 * translator it creates.
 */
package com.torratra.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torratra.R;
import com.torratra.adapter.RulesPagerAdapter;
import com.torratra.database.LearnSentenceDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.model.LearnSentence;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class Design_RulesActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /** Selected category id */
    public static int selectedCategoryId;

    /** Total rules */
    public static int totalPages;

    /** Total page selection */
    public static int pageSelectionCount;

    /** View pager */
    ViewPager pager;

    /** All rules list */
    ArrayList<LearnSentence> rules;

    /** Icon typeface */
    Typeface iconTypeface;

    /** Current page number */
    public int currentPage = 0;

    /** selected language id */
    public int languageId;

    LearnSentenceDbHelper ruleRepository;

    TitleDatabase translator;

    /* Widgets */
    private Spinner categorySpinner;
    public Button markButton;
    private TextView leftArrow;
    private TextView rightArrow;
    private TextView currentPageText;
    private TextView totalPageText;
    private TextView slashLabel;

    /**
     * Called on every spinner selection. It resets to the first page, loads the matching rules and
     * their count, and rebuilds the pager. Every page-indicator widget must already be bound.
     */
    public void filterByCategory(String selectedCategory) {
        currentPage = 0;
        pageSelectionCount = 0;
        pageSelectionCount++;
        // "All" in any of the three shown spellings, ignoring case, loads every rule for the
        // language. Any other name is first turned into a category id.
        if (selectedCategory.equalsIgnoreCase("All") || selectedCategory.equalsIgnoreCase("બધા") || selectedCategory.equalsIgnoreCase("सब")) {
            totalPages = ruleRepository.countByLanguage(languageId);
            rules = ruleRepository.getLearnSentencesByLanguage(languageId);
        } else {
            selectedCategoryId = ruleRepository.getCategoryIdByName(selectedCategory);
            totalPages = ruleRepository.countByCategoryAndLanguage(selectedCategoryId, languageId);
            rules = ruleRepository.getLearnSentencesByCategoryAndLanguage(selectedCategoryId, languageId);
        }

        // On page 1 the left arrow is hidden. The right arrow is hidden too when there is only one
        // page, for example when totalPages is 1.
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.VISIBLE);
        currentPageText.setText(String.valueOf(currentPage + 1));
        totalPageText.setText(String.valueOf(totalPages));
        if ((currentPage + 1) == totalPages) {
            rightArrow.setVisibility(View.INVISIBLE);
        }
        markButton.setVisibility(View.VISIBLE);
        // An empty result hides the indicator and the mark button, installs an adapter with the
        // empty list, and opens AlertActivity tagged "rules". updateMarkButton is not called here
        // because it reads rules.get(currentPage).
        if (rules.isEmpty()) {

            currentPageText.setVisibility(View.INVISIBLE);
            totalPageText.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            slashLabel.setVisibility(View.INVISIBLE);
            markButton.setVisibility(View.GONE);
            RulesPagerAdapter rulesAdapter = new RulesPagerAdapter(this, rules, pager, languageId);
            pager.setAdapter(rulesAdapter);
            Intent intent = new Intent(this, AlertActivity.class);
            intent.putExtra("activity", "rules");
            startActivity(intent);
        } else {

            currentPageText.setVisibility(View.VISIBLE);
            totalPageText.setVisibility(View.VISIBLE);
            // Recomputes right-arrow visibility for the non-empty case, since the empty branch may
            // have hidden it on an earlier category.
            rightArrow.setVisibility(currentPage + 1 == totalPages ? View.INVISIBLE : View.VISIBLE);
            slashLabel.setVisibility(View.VISIBLE);
            updateMarkButton();
            RulesPagerAdapter rulesAdapter = new RulesPagerAdapter(this, rules, pager, languageId);
            pager.setAdapter(rulesAdapter);
        }
    }

    //-------------------------------

    public void bindViews() {

        pager           = findViewById(R.id.design_rules_vp_viewPager);
        categorySpinner = findViewById(R.id.design_rules_sp_category);
        markButton      = findViewById(R.id.design_rules_btn_markforrevision);
        leftArrow       = findViewById(R.id.rulses_tv_left_arrow);
        rightArrow      = findViewById(R.id.rules_tv_right_arrow);
        currentPageText = findViewById(R.id.rules_tv_current_page);
        totalPageText   = findViewById(R.id.rules_tv_total_page);
        slashLabel      = findViewById(R.id.rules_tv_slash);
    }

    //-------------------------------

    public void setupViews() {

        // languageId must be set before the category spinner is filled below, because the category
        // names are fetched for that language.
        ruleRepository              = new LearnSentenceDbHelper(this);
        languageId                  = AppSession.getInstance().getLanguageId();
        currentPage                 = 0;
        iconTypeface                = Typeface.createFromAsset
                (getAssets(), "MaterialIcons-Regular.ttf");

        // Same title rule as elsewhere: languages 2 and 3 use the translated "btnRules" text in
        // the Gujarati font, and language 1 uses fixed English text.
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

        // The arrows are text views drawn with the Material Icons font, so their text shows as
        // icon glyphs.
        leftArrow.setTypeface(iconTypeface);
        rightArrow.setTypeface(iconTypeface);
        markButton.setVisibility(View.VISIBLE);

        // Setting the adapter lets the spinner report its selection to this listener, and that
        // fills the pager through filterByCategory.
        categorySpinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> categoryAdapter = new FontArrayAdapter
                (this,
                        android.R.layout.simple_spinner_item,
                        ruleRepository.getCategoryNames(languageId)
                );
        categoryAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);

        /* Update current page number and total pages while changing view pager */
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 and the indicator starts at 1. For example, with
                // totalPages 5 and position 4 it shows "5", the left arrow is visible, and the
                // right arrow is hidden.
                currentPage = position;
                currentPageText.setText(String.valueOf(currentPage + 1));
                totalPageText.setText(String.valueOf(totalPages));

                if (currentPage + 1 == 1) {
                    leftArrow.setVisibility(View.INVISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }

                if (currentPage + 1 == totalPages) {
                    rightArrow.setVisibility(View.INVISIBLE);
                }

                updateMarkButton();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        /* When user wants to go next page  */
        rightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves one page by asking the pager to change. The page listener then updates
                // currentPage and the indicators.
                pager.setCurrentItem(currentPage + 1);
            }
        });

        /* When user wants to go previous page  */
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

                // The rule under the current page is found by its position in the list loaded by
                // filterByCategory.
                int sentenceId = rules.get(currentPage).getId();

                // The button's own label holds the state. "Marked For Revision" contains "Marked",
                // so clicking it stores 0. "Mark For Revision" does not contain it, so clicking
                // that label stores 1.
                if (markButton.getText().toString().contains("Marked")) {

                    markButton.setText("Mark For Revision");
                    markButton.setBackgroundResource(R.drawable.button_boarder);
                    ruleRepository.updateRevisionMark(0, sentenceId);
                } else {

                    markButton.setText("Marked For Revision");
                    markButton.setBackgroundResource(R.drawable.clicked_button_border);
                    ruleRepository.updateRevisionMark(1, sentenceId);
                }
            }

        });

    }

    //---------------------------------------------

    /** Load localizations */
    void initLocalization() {

        // The translator created here is used by setupViews for the title, so this must run first.
        translator                      = new TitleDatabase(this);
        translator.getTitles("Rules", AppSession.getInstance().getLanguageId());
    }

    //---------------------------------------------

    /** Update mark button when page changed */
    public void updateMarkButton() {

        String sentence = rules.get(currentPage).getSentence();
        long marked = ruleRepository.getRevisionMarkBySentence(sentence);

        if (marked == 0L) {

            markButton.setText("Mark For Revision");
            markButton.setBackgroundResource(R.drawable.button_boarder);
        } else {

            markButton.setText("Marked For Revision");
            markButton.setBackgroundResource(R.drawable.clicked_button_border);
        }
    }

    //---------------------------------------------

    // When back button pressed
    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish();
    }

    //---------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_rules);

        loadBannerAd(getString(R.string.Banner_Rules));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bindViews();
        initLocalization();
        setupViews();
    }

    //---------------------------------------------

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        // Filters by the selected item's display text, not by its position. That text is what
        // filterByCategory compares against the "All" spellings and resolves to a category id.
        String selectedCategory = categorySpinner.getSelectedItem().toString();
        filterByCategory(selectedCategory);
    }

    //---------------------------------------------

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
