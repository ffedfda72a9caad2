/*
 * Builds one ViewPager page per LearnSentence, choosing the page layout by the type of the host
 * activity. The marked-for-revision layout also shows a category label and a category name.
 * instantiateItem inflates and fills a page, adds it to the container and returns it;
 * isViewFromObject matches pages by identity, and destroyItem removes them. The view and text
 * fields are overwritten on every call, so they only describe the page most recently built.
 */
package com.torratra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torratra.database.LearnSentenceDatabase;
import com.torratra.database.TitleDatabase;
import com.torratra.design.Design_RulesActivity;
import com.torratra.design.Design_RulesMarkForRevisionActivity;
import com.torratra.model.LearnSentence;

import java.util.ArrayList;

public class RulesPagerAdapter extends PagerAdapter {
    /**
     * Index of the page most recently instantiated, not of the page on screen.
     */
    int position;
    View view;
    ViewPager viewPager;
    Context context;
    ArrayList<LearnSentence> rules;
    LearnSentenceDatabase learnSentenceDatabase;
    private TextView statementText;
    private TextView categoryStaticText;
    private TextView categoryText;
    LinearLayout llSwipeLayout;
    ScrollView scrollView;
    private Typeface typeface;
    int languageId;

    /**
     * @Desc Initilize Essential data
     */
    public RulesPagerAdapter(Context context, ArrayList<LearnSentence> rules,ViewPager viewPager,int languageId) {
        // Keeps the caller's list itself, and getCount reads its size each time. The context must
        // be an Activity, because instantiateItem casts it.
        this.context=context;
        this.rules =rules;
        this.viewPager =viewPager;
        this.languageId=languageId;
    }
    /**
     * A new instance is created on every instantiateItem call.
     */
    TitleDatabase translations;
     //To get destroy the view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per rule; an empty list gives no pages.
        return rules.size();
    }

    //To instantiate the view
    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // Set first, because the later rules.get(position) calls read this field.
        position = pos;
        //To get the Layout inflater
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        if(context instanceof Design_RulesActivity){
            view = inflater.inflate(com.torratra.R.layout.list_rules, container, false);
        }
        if(context instanceof Design_RulesMarkForRevisionActivity){
            view = inflater.inflate(com.torratra.R.layout.list_rulesmarkedforrevision, container, false);
            // The category views are only looked up in the marked layout, which is why every use
            // of them below sits under the same instanceof check.
            categoryText = view.findViewById(com.torratra.R.id.list_rulesmarkedq_tv_category);
            categoryStaticText= view.findViewById(com.torratra.R.id.list_rulesmarkedq_tv_categorystatic);
        }
        //To get the Layout item
        statementText = view.findViewById(com.torratra.R.id.rules_tv_stmts);
        llSwipeLayout = view.findViewById(com.torratra.R.id.design_statement_ll_swipelayout);
        scrollView = view.findViewById(com.torratra.R.id.design_statement_swipelayout2);
        // The font asset is loaded on every page but applied only for language ids 2 and 3.
        typeface = Typeface.createFromAsset(context.getAssets(), "Lohit-Gujarati.ttf");
        if(languageId==2 || languageId==3) {
            statementText.setTypeface(typeface);
        }
        translations = new TitleDatabase((Activity) context);
        learnSentenceDatabase=new LearnSentenceDatabase((Activity) context);
        if(rules.size()>0){
                statementText.setText(rules.get(position).getStatement());
                if(context instanceof Design_RulesMarkForRevisionActivity){
                    if(languageId==2 || languageId==3){
                        categoryText.setTypeface(typeface);
                        categoryStaticText.setTypeface(typeface);
                    }
                    // For language ids 2 and 3 the category name comes from LearnSentenceDatabase
                    // by category id. For id 1 it is the rule's own getCategoryName. For any other
                    // id the inflated text is kept.
                    if(languageId==2)
                        categoryText.setText(learnSentenceDatabase.getCategoryName(rules.get(position).getCategoryId()));
                    if(languageId==3)
                        categoryText.setText(learnSentenceDatabase.getCategoryName(rules.get(position).getCategoryId()));
                    if(languageId==1)
                        categoryText.setText(rules.get(position).getCategoryName());
                    // The label text is fetched for the current language with the control key
                    // "tvCategory".
                    categoryStaticText.setText(translations.getTitleByLanguageAndControl(languageId,"tvCategory"));
                }
        }
        //To set the View
        container.addView(view);
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, because instantiateItem returns the View.
        return view == object;
    }
}
