/*
 * Supplies spinner rows that show each language's name next to its numeric id. Rows are inflated
 * with the activity's layout inflater and reused through a holder kept in the view's tag.
 * getItemId returns the language's own id rather than the position, while getItem returns null, so
 * callers read a selection through its id.
 */
package com.torratra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.model.LanguageItem;

import java.util.ArrayList;

public class LanguageSpinnerAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<LanguageItem> items;
    public LanguageSpinnerAdapter(Activity activity, ArrayList<LanguageItem> items){
        this.activity =activity;this.items=items;
    }

    @Override
    public int getCount(){return items.size();}

    @Override
    public Object getItem(int i){
        return null;
    }

    /**
     * The id comes from the model, so a language with id 3 at position 0 reports 3 as the selected
     * item id.
     */
    @Override
    public long getItemId(int i){
        return items.get(i).getId();
    }

    @Override
    public View getView(int i,View view,ViewGroup viewGroup){
        LayoutInflater inflater=activity.getLayoutInflater();
        LanguageHolder holder;
        // With no row to reuse, one is inflated and its two text views are cached in a holder set
        // as the tag.
        if(view==null){
            view=inflater.inflate(R.layout.sp_select_langauge,null);
            holder=new LanguageHolder();
            holder.nameText=view.findViewById(R.id.list_state_tv_langaugename);
            holder.idText=view.findViewById(R.id.list_state_tv_langaugeid);
            view.setTag(holder);
        }
        else{
            holder=(LanguageHolder)view.getTag();
        }
        holder.nameText.setText(items.get(i).getName());
        // Appending an empty string turns the id into text; passing the int alone would call the
        // setText overload that treats it as a string resource id.
        holder.idText.setText(items.get(i).getId()+"");
        return view;
    }

    private class LanguageHolder{
        TextView nameText;
        TextView idText;
    }
}
