/*
 * Builds one ViewPager page per LearnSign, with a layout chosen by the host activity's type. Each
 * page shows the sign image, its title, its statement and a translated "tvTitleSign" heading. The
 * marked-for-revision layout adds a category label and a category name. instantiateItem fills a
 * page, adds it to the container and returns it; isViewFromObject compares by identity, and
 * destroyItem removes the page. The view fields are shared and overwritten per call, so they
 * always refer to the last page built.
 */
package com.torratra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torratra.database.LearnSentenceDatabase;
import com.torratra.database.LearnSignDbHelper;
import com.torratra.database.TitleDatabase;
import com.torratra.design.Design_SignActivity;
import com.torratra.design.Design_SignsMarkForRevisionActivity;
import com.torratra.model.LearnSign;

import java.util.ArrayList;

public class SignPagerAdapter extends PagerAdapter {

    Context context;
    TitleDatabase translations;
    LearnSentenceDatabase learnSentenceDatabase;
    LearnSignDbHelper signHelper;
    ViewPager viewPager;
    ArrayList<LearnSign> signs;
    int languageId;
    /**
     * Index of the most recently instantiated page, read by every signs.get(position) call below.
     */
    int position;
    View view;
    private TextView titleText;
    private TextView symbolsText;
    private TextView titleSignText;
    private ImageView signImage;
    private TextView markedTitleText;
    private TextView categoryStaticText;
    private Typeface typeface;
    /**
     * @Desc  Initialize Essential Data
     */
    public SignPagerAdapter(Context context, ArrayList<LearnSign> signs, ViewPager viewPager, int languageId) {
        // The context is cast to Activity in instantiateItem, so it must be one.
        this.context = context;
        this.signs = signs;
        this.viewPager = viewPager;
        this.languageId = languageId;
    }

    //To get destroy the view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list yields zero pages, and the fill-in block below is then never reached.
        return signs.size();
    }
    //To instantiate the view
    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // Must be stored before the data lookups, which all index through this field.
        position = pos;
        //To get the Layout inflater
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        if(context instanceof Design_SignActivity){
            view = inflater.inflate(com.torratra.R.layout.list_signs , container, false);
        }
        // Only this layout's category views are looked up, so they are touched only under the
        // matching instanceof check further down.
        if(context instanceof Design_SignsMarkForRevisionActivity){
            view = inflater.inflate(com.torratra.R.layout.list_signmarkedforrevision, container, false);
            markedTitleText = view.findViewById(com.torratra.R.id.signmarkedforrevision_tv_category);
            categoryStaticText= view.findViewById(com.torratra.R.id.list_signmarkedq_tv_categorystatic);
        }
        // These ids must exist in both sign layouts, because they are looked up whatever layout
        // was inflated.
        titleSignText = view.findViewById(com.torratra.R.id.list_signs_tv_titlesign);
        titleText = view.findViewById(com.torratra.R.id.list_sign_tv_title);
        symbolsText = view.findViewById(com.torratra.R.id.symbols_txt_stmt);
        signImage = view.findViewById(com.torratra.R.id.list_signs_iv_sign);
        // Loaded for every page, but the font is applied only for language ids 2 and 3.
        typeface = Typeface.createFromAsset(context.getAssets(), "Lohit-Gujarati.ttf");
        if(languageId==2 || languageId==3) {
            titleText.setTypeface(typeface);
            symbolsText.setTypeface(typeface);
            titleSignText.setTypeface(typeface);
        }

        learnSentenceDatabase=new LearnSentenceDatabase((Activity) context);
        signHelper = new LearnSignDbHelper((Activity)context);
        translations =new TitleDatabase((Activity)context);
        if(signs.size()>0){
            signImage.setVisibility(View.VISIBLE);
            signHelper.countByCategoryAndLanguage(Design_SignActivity.categoryId, languageId);
            // The resource name is built as "@drawable/" plus the sign's image name, for example
            // "stop" gives "@drawable/stop", and is resolved in this app's package. An unknown
            // name makes getIdentifier return 0, and getDrawable then throws
            // Resources.NotFoundException.
            String imageName = "@drawable/"+signs.get(position).getImageName();
            int resID = context.getResources().getIdentifier(imageName, null, context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(resID);
            signImage.setImageDrawable(drawable);

            titleText.setText(signs.get(position).getTitle());
            symbolsText.setText(signs.get(position).getStatement());
            // Every host sets this heading; the marked branch below may set it again.
            titleSignText.setText(translations.getTitleByLanguageAndControl(languageId,"tvTitleSign"));

            if(context instanceof Design_SignsMarkForRevisionActivity){
            // Inside this branch the category views exist, because this layout was inflated above.
            if(languageId==2 || languageId==3){
                markedTitleText.setTypeface(typeface);
                categoryStaticText.setTypeface(typeface);
            }
            if(languageId==2) {
                titleSignText.setText(translations.getTitleByLanguageAndControl(languageId, "tvTitleSign"));
                markedTitleText.setText(learnSentenceDatabase.getCategoryName(signs.get(position).getCategoryId()));
            }
                if(languageId==3) {
                    titleSignText.setText(translations.getTitleByLanguageAndControl(languageId, "tvTitleSign"));
                    markedTitleText.setText(learnSentenceDatabase.getCategoryName(signs.get(position).getCategoryId()));
                }
            // Language id 1 uses the sign's stored category name, while ids 2 and 3 look the name
            // up by category id.
            if(languageId==1)
                markedTitleText.setText(signs.get(position).getCategoryName());
                // Despite its indentation, this line is outside the languageId==1 if. It runs for
                // every language in the marked-for-revision host and fills the label from the
                // "tvCategory" control key.
                categoryStaticText.setText(translations.getTitleByLanguageAndControl(languageId,"tvCategory"));
            }
        }
        //To set the View
        container.addView(view);
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because each page object is the View itself.
        return view == object;
    }
}
