/*
 * Handles a confirmed delete from a row's dialog. It removes the row's item from the shared queue
 * list, saves the queue, updates the adapter, refreshes the host's text and closes the dialog.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.view.View;


import app.task.TextUpdateRunnable;

// Removes the holder's download from the list; removing the first one starts the next download.
public  final class DeleteDownloadListener implements View.OnClickListener {
    public final DownloadsInProgressFragment.ProgressViewHolder holder;
    public final Dialog dialog;


    public DeleteDownloadListener(DownloadsInProgressFragment.ProgressViewHolder viewHolder, Dialog confirmDialog) {
        this.holder = viewHolder;
        this.dialog = confirmDialog;
    }


    @Override
    public void onClick(View view) {
        // The position is read at click time, so it already reflects any earlier removals.
        int selectedPosition = holder.getAdapterPosition();



        if (selectedPosition != 0) {
            // Removing the item before save() means the stored queue no longer contains it.
            holder.fragment.downloadItems.remove(selectedPosition);

            holder.fragment.downloadQueue.save(holder.fragment.getActivity());
            holder.fragment.getProgressAdapter().notifyItemRangeRemoved(selectedPosition, 1);
        }
        else {

            holder.fragment.downloadItems.remove(selectedPosition);

            holder.fragment.downloadQueue.save(holder.fragment.getActivity());
            holder.fragment.getProgressAdapter().notifyItemRangeRemoved(selectedPosition, 1);
            // Starts whatever item is now first, or shows the empty state if the queue is now
            // empty.
            holder.fragment.startFirstDownload();
        }

        Downloads downloads = (Downloads) holder.fragment.host;
        downloads.activity.runOnUiThread(new TextUpdateRunnable(2, downloads));
        dialog.dismiss();
    }


}
