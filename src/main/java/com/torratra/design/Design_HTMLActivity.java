/*
 * Displays one page in a WebView, taking the page address from the "html" extra and the title from
 * the "title" extra. The starting intent must carry extras, because getExtras is dereferenced
 * directly. For language ids 2 and 3 the title extra is treated as a TitleDatabase key, and its
 * translation is drawn in Lohit-Gujarati. For id 1 it is shown as given.
 */
package com.torratra.design;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.webkit.WebView;

import com.torratra.R;
import com.torratra.database.LanguageDatabase;
import com.torratra.database.TitleDatabase;

public class Design_HTMLActivity extends BaseActivity {
    WebView webView;
    String url;
    String pageTitle;
    int language;
    String languageName;
    SharedPreferences preferences;
    TitleDatabase translations;
    LanguageDatabase languageHelper;

    void loadContent() {
        webView = findViewById(R.id.html_wv);
        // Defaults apply only when extras exist but lack a key; a FAQ page opened under a language
        // id outside 1 to 3 carries no title, so "default title" is used.
        url = getIntent().getExtras().getString("html", "default");
        pageTitle = getIntent().getExtras().getString("title", "default title");

        preferences = getSharedPreferences("file_name", MODE_PRIVATE);
        languageName = preferences.getString("eng", "English");
        languageHelper = new LanguageDatabase(this);
        translations = new TitleDatabase(this);
        language = languageHelper.getLanguageIdByName(languageName);

        // For languages 2 and 3 the title extra is a translation key
        if (language == 2 || language == 3) {
            SpannableString s = new SpannableString(translations.getTitleByLanguageAndControl(language, pageTitle));
            s.setSpan(new CustomTypefaceSpan(this, "Lohit-Gujarati.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTitle(s);
        }
        if (language == 1) {
            setTitle(pageTitle);
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_html);
        loadBannerAd(getString(R.string.Banner_HTMLActivity));
        loadContent();
    }
}
