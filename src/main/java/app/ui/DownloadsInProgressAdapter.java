package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.R;

import java.util.List;

import app.downloads.DownloadItem;

/**
 * Rows for downloads in progress show only a name, a thumbnail and an indeterminate progress bar.
 */
public final class DownloadsInProgressAdapter
        extends RecyclerView.e_2 {

    public Context context;
    public List<DownloadItem> items;

    public DownloadsInProgressAdapter(
            Context context,
            List<DownloadItem> downloads) {

        this.context = context;
        this.items = downloads;
    }

    @Override
    public final RecyclerView.b0_2 e(
            RecyclerView parent, int viewType) {

        // Inflates from the adapter's own context rather than the parent's.
        return new DownloadViewHolder(
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.downloads_in_progress_item,
                                parent,
                                false));
    }

    @Override
    public final void d(RecyclerView.b0_2 holder, int position) {

        DownloadViewHolder h = (DownloadViewHolder) holder;
        DownloadItem item = items.get(position);

        // Both views are hidden on every bind, so a recycled row never keeps them visible from an
        // earlier use.
        h.deleteButton.setVisibility(View.GONE);
        h.progressText.setVisibility(View.GONE);

        h.nameText.setText(item.title);

        d4.f_2 options =
                new d4.f_2()
                        .i(R.drawable.bg_gray);

        com.bumptech.glide.b_2.e(context)
                .l(item.thumbnail)
                .s(options)
                .v(h.thumbnail);

        // Progress is always indeterminate here, and no percentage is read from DownloadItem.
        h.progressBar.setIndeterminate(true);
    }

    @Override
    public final int a() {
        // The row count follows the list passed in, so changes to that list must be followed by an
        // adapter notification.
        return items.size();
    }

    public static final class DownloadViewHolder
            extends RecyclerView.b0_2 {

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
