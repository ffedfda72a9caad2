/*
 * Adapter of strings that shows both the closed spinner item and its drop-down rows in the
 * Lohit-Gujarati font.
 */
package com.torratra.design;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

class FontArrayAdapter extends ArrayAdapter<String> {
    Typeface typeface ;
    public FontArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
         // Loaded once per adapter and reused for every row, instead of reading the asset for each
         // view.
         typeface = Typeface.createFromAsset(getContext().getAssets(), "Lohit-Gujarati.ttf");
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast requires the resource passed to the constructor to be a TextView layout. The
        // base class builds or recycles the row and sets its text, and only the font is changed
        // here.
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        textView.setTypeface(typeface);
        return textView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTypeface(typeface);
        return textView;
    }
}
