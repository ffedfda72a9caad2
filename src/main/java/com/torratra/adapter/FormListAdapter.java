/*
 * Shows a list of forms by name and, when a row's download icon is tapped, downloads that form's
 * URL as a PDF into the public Downloads folder. getView binds each row with a view holder, and
 * the click listener hands the form's URL and name to downloadFile. downloadFile builds a
 * DownloadManager request and enqueues it with the system download service. The constructor keeps
 * the caller's list itself, so rows show whatever that list holds when they are drawn.
 */
package com.torratra.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratra.R;
import com.torratra.model.Form;

import java.util.ArrayList;

public class FormListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<Form> items;

    public FormListAdapter(Context context, ArrayList<Form> items) {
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
        // The position doubles as the id, so a form that moves in the list reports a different id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final FormListHolder holder;
        // A null view means no row is available for reuse, so one is inflated and its child views
        // are cached in a holder stored as the tag; reused rows skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.list_forms, null);
            holder = new FormListHolder();
            holder.nameText = view.findViewById(R.id.list_forms_tv_formname);
            holder.downloadIcon = view.findViewById(R.id.list_forms_download);
            view.setTag(holder);
        } else {
            holder = (FormListHolder) view.getTag();
        }


        holder.nameText.setText(items.get(position).getName());

        // The listener is replaced on every bind so a reused row downloads the form at its current
        // position, not the one it showed before.
        holder.downloadIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = items.get(position).getUrl();
                downloadFile(url,items.get(position).getName());
            }
        });

        return view;
    }

    class FormListHolder {
        TextView nameText;
        ImageView downloadIcon;
    }

    /**
     * The file is saved as filename plus .pdf, so a form named Tax becomes Downloads/Tax.pdf. The
     * transfer runs in the system DownloadManager, and this method returns as soon as the request
     * is queued.
     */
    public void downloadFile(String url,String filename) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(filename);

        // On API 11 and above the file is offered to the media scanner and its notification stays
        // visible after the download completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename + ".pdf");


        DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/pdf");
        request.allowScanningByMediaScanner();
        // Only mobile data and Wi-Fi are allowed for the transfer.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        manager.enqueue(request);
    }
}
