/*
 * Lists process steps given as plain strings, and each row pairs the step text with an icon view
 * drawn in a Font Awesome typeface. Rows are reused through a holder kept in the view's tag.
 * getView sets only the step text and the icon view's typeface, leaving the icon view's own text
 * as the layout defines it.
 */
package com.torratra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torratra.R;

import java.util.ArrayList;

public class ProcessListAdapter extends BaseAdapter{

    Typeface typeface;
    Context context;

    LayoutInflater inflater;
    ArrayList<String> items;

    public ProcessListAdapter(Context context,ArrayList<String> items){
        this.context=context;
        this.items=items;
        this.inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i){
        return items.get(i);
    }

    @Override
    public long getItemId(int i){
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup){
        final ProcessHolder holder;
        // With no row to reuse, one is inflated and its two text views are cached in a holder set
        // as the tag, so reused rows skip findViewById.
        if(view==null){
            view=inflater.inflate(R.layout.list_process,null);
            holder=new ProcessHolder();
            holder.allProcessText=view.findViewById(R.id.list_process_tv_allprocess);
            holder.icProcessText=view.findViewById(R.id.list_process_tv_icprocess);
            view.setTag(holder);
        }
        else{
            holder=(ProcessHolder)view.getTag();
        }


        // The font is loaded from assets on every call, and the field keeps whichever instance was
        // created last.
        typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        holder.allProcessText.setText(items.get(i));
        // The icon view needs this typeface for its text to render as a Font Awesome glyph.
        holder.icProcessText.setTypeface(typeface);
        return view;
    }

    private class ProcessHolder{
        TextView allProcessText;
        TextView icProcessText;
    }
}
