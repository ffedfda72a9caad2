/*
 * Shows learning signs one per ViewPager page, filtered by the category chosen in a spinner, for
 * the language saved in preferences. onCreate reads the language name, bindViews finds the widgets
 * and setupViews wires up the spinner, pager, arrows and mark button. Each spinner selection calls
 * filterByCategory, and Spinner also reports the first item once its adapter is set.
 * filterByCategory reloads the signs and their count, resets the "current / total" indicator and
 * installs a new pager adapter. Page changes, whether from swipes or from the arrows, keep
 * currentPage, the indicator and the mark button in step. currentPage indexes into signs, so the
 * two must always be reset together.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torratra.R;
import com.torratra.adapter.SignPagerAdapter;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.LearnSignDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.model.LearnSign;

import java.util.ArrayList;

public class Design_SignActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Static and overwritten by each onCreate from the "eng" preference.
     */
    public static String language;
    public int currentPage = 0;
    int startIndex = 0;
    /**
     * Static. It holds the id of the last specific category chosen and is left unchanged when an
     * "all" option is selected.
     */
    public static int categoryId;
    int languageId;
    /**
     * Comes from the count query rather than from signs.size(). The indicator and the right-arrow
     * visibility both compare against it.
     */
    int totalPages = 0;
    ArrayList<LearnSign> signs;
    SharedPreferences preferences;
    Typeface typeface;
    LanguageDatabase languageHelper;
    LearnSignDbHelper signRepository;
    TitleDatabase strings;
    private ViewPager viewPager;
    private Spinner categorySpinner;
    private Button markButton;
    private TextView leftArrow;
    private TextView rightArrow;
    private TextView slashText;
    private TextView currentPageText;
    private TextView totalPageText;

    /**
     * Three names, compared case-insensitively, mean "no category filter": "All", "બધા" and "सब".
     * Any other name is looked up to a category id. Example: choosing "All" with a count of 40
     * shows "1 / 40" with the left arrow hidden and the right arrow shown; with a count of 1 the
     * right arrow is hidden too.
     */
    public void filterByCategory(String category) {
        // A new list is loaded, so the position starts again at the first page.
        currentPage = 0;
        startIndex = 0;
        startIndex += 1;
        if (category.equalsIgnoreCase("All") || category.equalsIgnoreCase("બધા") || category.equalsIgnoreCase("सब")) {
            totalPages = signRepository.countByLanguage(languageId);
            signs = signRepository.getLearnSignsByLanguage(languageId);
        } else {
            categoryId = signRepository.getCategoryIdByName(category);
            totalPages = signRepository.countByCategoryAndLanguage(categoryId, languageId);
            signs = signRepository.getLearnSignsByCategoryAndLanguage(categoryId, languageId);

        }
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.VISIBLE);
        currentPageText.setText(String.valueOf(currentPage + 1));
        totalPageText.setText(String.valueOf(totalPages));
        if (currentPage + 1 == totalPages) {
            rightArrow.setVisibility(View.INVISIBLE);
        }
        markButton.setVisibility(View.VISIBLE);
        // For an empty list, the indicator, right arrow and mark button are hidden and an adapter
        // over the empty list still replaces the old pages. AlertActivity is then opened with the
        // "rules" extra.
        if (signs.isEmpty()) {
            currentPageText.setVisibility(View.INVISIBLE);
            totalPageText.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            slashText.setVisibility(View.INVISIBLE);
            markButton.setVisibility(View.GONE);
            SignPagerAdapter adapter = new SignPagerAdapter(Design_SignActivity.this, signs, viewPager, languageId);
            viewPager.setAdapter(adapter);
            Intent i = new Intent(Design_SignActivity.this, AlertActivity.class);
            i.putExtra("activity", "rules");
            startActivity(i);
        } else {
            currentPageText.setVisibility(View.VISIBLE);
            totalPageText.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(currentPage + 1 == totalPages ? View.INVISIBLE : View.VISIBLE);
            slashText.setVisibility(View.VISIBLE);
            // Placed only in the non-empty branch, because updateMarkButton reads
            // signs.get(currentPage) and needs at least one sign.
            updateMarkButton();
            SignPagerAdapter adapter = new SignPagerAdapter(Design_SignActivity.this, signs, viewPager, languageId);
            viewPager.setAdapter(adapter);
        }
    }

    public void bindViews() {
        viewPager = findViewById(R.id.design_signs_vp_viewPager);
        categorySpinner = findViewById(R.id.design_signs_sp_category);
        markButton = findViewById(R.id.design_signs_btn_markforrevision);
        leftArrow = findViewById(R.id.symbols_tv_left_arrow);
        rightArrow = findViewById(R.id.symbols_tv_right_arrow);
        currentPageText = findViewById(R.id.symbols_tv_current_page);
        totalPageText = findViewById(R.id.symbols_tv_total_page);
        slashText = findViewById(R.id.symbols_tv_slash);

    }

    /**
     * Requires bindViews to have run first. The icon font is applied to the two arrow TextViews,
     * so their text is drawn with that font's glyphs.
     */
    public void setupViews() {
        strings = new TitleDatabase(this);
        typeface = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        leftArrow.setTypeface(typeface);
        rightArrow.setTypeface(typeface);
        languageHelper = new LanguageDatabase(this);
        languageId = languageHelper.getLanguageIdByName(language);
        signRepository = new LearnSignDbHelper(this);
        markButton.setVisibility(View.VISIBLE);
        // The listener is registered before the spinner adapter is set below, so the first
        // reported selection already reaches filterByCategory.
        categorySpinner.setOnItemSelectedListener(this);

        // For ids 2 and 3 the title is the database text wrapped in the Gujarati font span. For id
        // 1 it is the fixed " Signs". Any other id keeps the existing title.
        if (languageId == 2 || languageId == 3) {
            SpannableString s = new SpannableString(strings.getTitleByLanguageAndControl(languageId, "btnSigns"));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }

        if (languageId == 1) {
            setTitle(" Signs");
        }

        // The spinner entries come from the category names for the current language and are shown
        // through FontArrayAdapter.
        ArrayAdapter<String> adapter = new FontArrayAdapter(Design_SignActivity.this, android.R.layout.simple_spinner_item, signRepository.getCategoryNames(languageId));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {

                            currentPage = i;
                            currentPageText.setText(String.valueOf(currentPage + 1));
                            totalPageText.setText(String.valueOf(totalPages));
                            if ((currentPage + 1) == 1) {
                                leftArrow.setVisibility(View.INVISIBLE);
                                rightArrow.setVisibility(View.VISIBLE);
                            } else {
                                leftArrow.setVisibility(View.VISIBLE);
                                rightArrow.setVisibility(View.VISIBLE);
                            }
                            if (currentPage + 1 == totalPages) {
                                rightArrow.setVisibility(View.INVISIBLE);
                            }
                            // Refreshes the mark button for the newly shown sign, so it reflects
                            // that sign's stored flag.
                            updateMarkButton();

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the requested index to the adapter's range. The arrow
                // visibility rules keep this call from running past either end.
                viewPager.setCurrentItem(currentPage + 1);

            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(currentPage - 1);

            }
        });

        // The current state is read from the button label: any label containing "Marked" counts as
        // flagged, and "Mark For Revision" does not contain it. Each tap flips the label, the
        // background and the stored flag (1 = marked, 0 = not) for the sign at currentPage.
        markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentSignId = signs.get(currentPage).getId();
                if (markButton.getText().toString().contains("Marked")) {
                    markButton.setText("Mark For Revision");
                    markButton.setBackgroundResource(R.drawable.button_boarder);
                    signRepository.updateRevisionMark(0, currentSignId);
                } else {
                    markButton.setText("Marked For Revision");
                    markButton.setBackgroundResource(R.drawable.clicked_button_border);
                    signRepository.updateRevisionMark(1, currentSignId);
                }
            }
        });
    }

    /**
     * Looks up the revision flag by the sign's title rather than its id. A value of 0 gives the
     * unmarked style; any other value gives the marked style. It needs signs to be non-empty and
     * currentPage to be within range.
     */
    public void updateMarkButton() {
        String signTitle = signs.get(currentPage).getTitle();
        int revisionStatus = signRepository.getRevisionMarkByTitle(signTitle);
        if (revisionStatus == 0) {
            markButton.setText("Mark For Revision");
            markButton.setBackgroundResource(R.drawable.button_boarder);
        } else {
            markButton.setText("Marked For Revision");
            markButton.setBackgroundResource(R.drawable.clicked_button_border);
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes this screen, returning to whatever activity started it.
        Design_SignActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_signs);
        loadBannerAd(getString(R.string.Banner_Signs));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        preferences = getSharedPreferences("file_name", MODE_PRIVATE);
        language = preferences.getString("eng", "English");

        bindViews();
        setupViews();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Uses the selected item's text rather than the position i, because filterByCategory
        // matches on category names.
        filterByCategory(categorySpinner.getSelectedItem().toString());

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
