/*
 * Renders a list of offices, each row showing the office code, title and address plus whichever of
 * website, phone and fax are present. getView reuses rows through a holder and binds two click
 * handlers. The website handler opens a browser when a connection exists and an alert screen
 * otherwise; the phone handler opens the dialler with the number. It then fills the texts and icon
 * fonts from the office at that position and hides the container of each missing contact field.
 * The current and typeface fields are overwritten on every getView call and only hold state for
 * the row being bound.
 */
package com.torratra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.design.AlertActivity;
import com.torratra.model.Office;
import com.torratra.util.ConnectionUtils;

import java.util.ArrayList;

public class OfficeListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    Typeface materialIcons, materialFont;
    ArrayList<Office> items;
    /**
     * Holds the office for the row most recently bound; it is reassigned on each getView call, so
     * it does not identify any particular row afterwards.
     */
    Office current;



    public OfficeListAdapter(Context context, ArrayList<Office> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change if offices are reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final RtoOfficeHolder holder;
        // With no row to reuse, one is inflated and all its child views are looked up once and
        // cached in a holder set as the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_rtooffice, null);
            holder = new RtoOfficeHolder();
            holder.rtoCodeText = view.findViewById(R.id.list_rtooffice_tv_rtocode);
            holder.titleText = view.findViewById(R.id.list_rtooffice_tv_title);
            holder.addressText = view.findViewById(R.id.list_rtooffice_tv_address);
            holder.websiteText = view.findViewById(R.id.list_rtooffice_tv_website);
            holder.callText = view.findViewById(R.id.list_rtooffice_tv_call);
            holder.faxText = view.findViewById(R.id.list_rtooffice_tv_fax);
            holder.webIcon = view.findViewById(R.id.list_rtooffice_tv_webicon);
            holder.callIcon = view.findViewById(R.id.list_rtooffice_tv_callicon);
            holder.faxIcon = view.findViewById(R.id.list_rtooffice_tv_faxicon);
            holder.stdCodePhoneText = view.findViewById(R.id.list_rtooffice_tv_stdcodephone);
            holder.stdCodeFaxText = view.findViewById(R.id.list_rtooffice_tv_stdcodefax);
            holder.webLayout = view.findViewById(R.id.list_rtooffice_ll_web);
            holder.phoneLayout = view.findViewById(R.id.list_rtooffice_ll_phone);
            holder.faxLayout = view.findViewById(R.id.list_rtooffice_ll_fax);
            holder.addressIcon = view.findViewById(R.id.list_rtooffice_tv_address_icon);
            view.setTag(holder);
        }
        else {
            holder = (RtoOfficeHolder) view.getTag();
        }

        // Listeners are bound on every call so recycled rows act on their current position
        holder.websiteText.setOnClickListener(view1 -> {
            if (ConnectionUtils.isConnected(context)) {
                String url = "http://" + items.get(position).getWebsite();

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            } else {
                // Without a connection the alert activity opens instead, with the extra activity
                // set to dashboard.
                Intent openAlertActivity = new Intent(context, AlertActivity.class);
                openAlertActivity.putExtra("activity", "dashboard");
                context.startActivity(openAlertActivity);
            }
        });

        holder.callText.setOnClickListener(view12 -> {

            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // Adding the int 91 to a String concatenates them, so STD code 22 and phone 1234567
            // give 91221234567 and the URI tel:+91221234567.
            String uri = 91+items.get(position).getStdCode()+items.get(position).getPhone();
            callIntent.setData(Uri.parse("tel:+" + uri));
            // ACTION_DIAL only opens the dialler with the number filled in and does not place the
            // call.
            context.startActivity(callIntent);
        });

        current = items.get(position);
        // Both typefaces are created from assets again for every row bound.
        this.materialFont = Typeface.createFromAsset(context.getAssets(),"MaterialFont.ttf");
        this.materialIcons = Typeface.createFromAsset(context.getAssets(),"MaterialIcons-Regular.ttf");

        // String.valueOf turns the code into text before trimming.
        holder.rtoCodeText.setText(String.valueOf(current.getRtoCode()).trim());
        holder.titleText.setText(current.getTitle().trim());
        holder.addressText.setText(current.getAddress().trim());

        holder.webIcon.setTypeface(materialFont);
        holder.callIcon.setTypeface(materialFont);
        holder.faxIcon.setTypeface(materialIcons);
        holder.addressIcon.setTypeface(materialIcons);

        /*
         * Condition to check whether the website of particular Office is available
         * or not. If not then hide the website container.
         */
        if (current.getWebsite().equalsIgnoreCase("-") || current.getWebsite().length() == 0) {
            holder.webLayout.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a reused row may still be hidden from an
            // office that had no website.
            holder.webLayout.setVisibility(View.VISIBLE);
            holder.websiteText.setText(current.getWebsite());
        }

        /*
         * Condition to check whether the phone number of particular Office is available
         * or not. If not then hide the phone container.
         */
        if (current.getPhone().equalsIgnoreCase("-")) {
            holder.phoneLayout.setVisibility(View.GONE);
        } else {
            // Unlike the website check, only "-" hides the phone container, so an empty phone
            // string still shows an empty row.
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.callText.setText(current.getPhone().trim());
            holder.stdCodePhoneText.setText(current.getStdCode().trim());
        }

        /*
         * Condition to check whether the fax number of particular Office is available
         * or not. If not then hide the fax container.
         */
        if (current.getFax().equalsIgnoreCase("-")) {
            holder.faxLayout.setVisibility(View.GONE);
        } else {
            holder.faxLayout.setVisibility(View.VISIBLE);
            holder.faxText.setText(current.getFax());
            // The fax row shows the same STD code as the phone row, taken from the same office
            // field.
            holder.stdCodeFaxText.setText(current.getStdCode());
        }

        return view;
    }


    /**
     * Caches every child view of one row so getView fills a reused row without looking the views
     * up again.
     */
    private class RtoOfficeHolder {
        TextView rtoCodeText;
        TextView titleText;
        TextView addressText;
        TextView websiteText;
        TextView callText;
        TextView faxText;
        TextView stdCodePhoneText;
        TextView stdCodeFaxText;
        TextView webIcon;
        TextView callIcon;
        TextView faxIcon;
        TextView addressIcon;
        LinearLayout webLayout;
        LinearLayout phoneLayout;
        LinearLayout faxLayout;
    }


}
