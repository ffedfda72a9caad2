/*
 * Feeds a spinner with State rows, each showing a state's name and numeric id. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag, and getItemId exposes the state id.
 */
package com.torratra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torratra.model.State;

import java.util.ArrayList;

public class StateSpinnerAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<State> states;

    public StateSpinnerAdapter(Activity activity, ArrayList<State> states) {
        this.activity = activity;
        this.states = states;
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is returned, so callers read the chosen state's id through getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Returns the state's own id rather than the position, so a selected item id is the state
        // id directly.
        return states.get(i).getStateId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder = null;

        // A null view means nothing is recycled. Inflate it once and cache its TextViews in the
        // tag, so later reuse skips findViewById.
        if(view == null) {
            view = inflater.inflate(com.torratra.R.layout.sp_select_state, null);
            holder = new ViewHolder();
            holder.nameView = view.findViewById(com.torratra.R.id.list_state_tv_statename);
            holder.idView = view.findViewById(com.torratra.R.id.list_state_tv_stateid);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameView.setText(states.get(i).getStateName());
        // Appending "" turns the numeric id into text, so setText shows the number rather than
        // treating it as a resource id.
        holder.idView.setText(states.get(i).getStateId()+"");

        return view;
    }

    /**
     * Caches one row's two TextViews.
     */
    private class ViewHolder {
        TextView nameView;
        TextView idView;
    }
}
