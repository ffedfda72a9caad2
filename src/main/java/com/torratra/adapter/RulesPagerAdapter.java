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

import com.torratra.database.LanguageDatabase;
import com.torratra.database.LearnSentenceDatabase;
import com.torratra.database.LearnSentenceDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.design.Design_RulesActivity;
import com.torratra.design.Design_RulesMarkForRevisionActivity;
import com.torratra.model.LearnSentence;

import java.util.ArrayList;

public class RulesPagerAdapter extends PagerAdapter {
    int position;
    View v;
    ViewPager viewPager;
    Context context;
    ArrayList<LearnSentence> rules;
    LearnSentenceDatabase textFormatter;
    private TextView statementText;
    private TextView categoryStaticText;
    private TextView categoryText;
    LinearLayout llSwipeLayout;
    ScrollView scrollView;
    private Typeface typeface;
    int mode;

    /**
     * @Desc Initilize Essential data
     */
    public RulesPagerAdapter(Context context, ArrayList<LearnSentence> rules,ViewPager viewPager,int mode) {
        this.context=context;
        this.rules =rules;
        this.viewPager =viewPager;
        this.mode=mode;
    }
    TitleDatabase languageHelper;
     //To get destroy the view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    //To instantiate the view
    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        position = pos;
        //To get the Layout inflater
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        if(context instanceof Design_RulesActivity){
            v = inflater.inflate(com.torratra.R.layout.list_rules, container, false);
        }
        if(context instanceof Design_RulesMarkForRevisionActivity){
            v = inflater.inflate(com.torratra.R.layout.list_rulesmarkedforrevision, container, false);
            categoryText = v.findViewById(com.torratra.R.id.list_rulesmarkedq_tv_category);
            categoryStaticText= v.findViewById(com.torratra.R.id.list_rulesmarkedq_tv_categorystatic);
        }
        //To get the Layout item
        statementText = v.findViewById(com.torratra.R.id.rules_tv_stmts);
        llSwipeLayout = v.findViewById(com.torratra.R.id.design_statement_ll_swipelayout);
        scrollView = v.findViewById(com.torratra.R.id.design_statement_swipelayout2);
        typeface = Typeface.createFromAsset(context.getAssets(), "Lohit-Gujarati.ttf");
        if(mode==2 || mode==3) {
            statementText.setTypeface(typeface);
        }
        new LanguageDatabase((Activity) context);
        languageHelper = new TitleDatabase((Activity) context);
        textFormatter=new LearnSentenceDatabase((Activity) context);
        new LearnSentenceDbHelper((Activity)context);
        if(rules.size()>0){
                statementText.setText(rules.get(position).getStatement());
                if(context instanceof Design_RulesMarkForRevisionActivity){
                    if(mode==2 || mode==3){
                        categoryText.setTypeface(typeface);
                        categoryStaticText.setTypeface(typeface);
                    }
                    if(mode==2)
                        categoryText.setText(textFormatter.getCategoryName(rules.get(position).getCategoryId()));
                    if(mode==3)
                        categoryText.setText(textFormatter.getCategoryName(rules.get(position).getCategoryId()));
                    if(mode==1)
                        categoryText.setText(rules.get(position).getCategoryName());
                    categoryStaticText.setText(languageHelper.getTitleByLanguageAndControl(mode,"tvCategory"));
                }
        }
        //To set the View
        container.addView(v);
        return v;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
