/*
 * Shows a list of DownloadItem entries in a RecyclerView, one downloads_in_progress_item row per
 * entry. Each row shows the title, a thumbnail loaded by Glide, and a progress bar. The adapter
 * reads the list it was given directly, so rows follow that list, but the adapter must be notified
 * before changes show up. No real progress is shown: every bind hides the percentage text and the
 * delete button and sets the bar to indeterminate.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvozo.allvideodownloader.R;

import java.util.List;

import app.downloads.DownloadItem;

public final class DownloadsInProgressAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor stores the list passed in; getItemCount and onBindViewHolder both read this
     * same object.
     */
    public List<DownloadItem> items;

    public DownloadsInProgressAdapter(
            Context context,
            List<DownloadItem> downloads) {

        this.context = context;
        this.items = downloads;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row its layout params without attaching
        // it. RecyclerView attaches it itself.
        return new DownloadViewHolder(
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.downloads_in_progress_item,
                                parent,
                                false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DownloadViewHolder row = (DownloadViewHolder) holder;
        // position must be below items.size(), the count that getItemCount reports.
        DownloadItem item = items.get(position);

        // This is set on every bind, so a recycled holder never keeps these views visible from an
        // earlier row.
        row.deleteButton.setVisibility(View.GONE);
        row.progressText.setVisibility(View.GONE);

        row.nameText.setText(item.title);

        // bg_gray is shown in the thumbnail slot until Glide has loaded the image.
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.bg_gray);

        Glide.with(context)
                .load(item.thumbnail)
                .apply(options)
                .into(row.thumbnail);

        // The bar is always indeterminate; nothing here ever sets a progress value.
        row.progressBar.setIndeterminate(true);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The row's views are looked up once per holder and reused on every bind.
     */
    public static final class DownloadViewHolder
            extends RecyclerView.ViewHolder {

        public ImageView deleteButton;
        public ImageView thumbnail;
        public TextView nameText;
        public TextView progressText;
        public ProgressBar progressBar;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            deleteButton =
                    itemView.findViewById(
                            R.id.btndeleteprogress);

            thumbnail =
                    itemView.findViewById(
                            R.id.downloadThumnail);

            nameText =
                    itemView.findViewById(
                            R.id.downloadVideoName);

            progressText =
                    itemView.findViewById(
                            R.id.downloadProgressText);

            progressBar =
                    itemView.findViewById(
                            R.id.downloadProgressBar);
        }
    }
}
