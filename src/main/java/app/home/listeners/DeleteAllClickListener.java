/*
 * Handles two click actions chosen by mode. Mode 0 clears every completed download: it empties the
 * fragment's name list, deletes the Quality folder under the app's external Movies directory,
 * updates the list and the downloads host, and swaps in the empty view. Any other mode only
 * dismisses a dialog. The target is cast to a different type in each mode, so mode 0 needs a
 * CompletedDownloadsFragment and other modes need a Dialog.
 */
package app.home.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

import java.io.File;

import toast.ToastHelper;

public final class DeleteAllClickListener implements View.OnClickListener {
    public final int mode;
    public final View.OnCreateContextMenuListener target;

    public DeleteAllClickListener(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CompletedDownloadsFragment completedDownloadsFragment = (CompletedDownloadsFragment) this.target;
                // The count is read before clear() because notifyItemRangeRemoved needs the old
                // size. For example, 5 names means positions 0 to 4 are reported as removed.
                int size = completedDownloadsFragment.fileNames.size();
                completedDownloadsFragment.fileNames.clear();
                File file = new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality");
                // The folder is deleted only when it exists as a directory, but the in-memory list
                // has already been cleared either way.
                if (file.isDirectory()) {
                    completedDownloadsFragment.deleteRecursively(file);
                }
                completedDownloadsFragment.completedList.getAdapter().notifyItemRangeRemoved(0, size);
                ((Downloads) completedDownloadsFragment.listener).onCompletedListChanged();
                // This shows the empty view and hides the list and the clear button.
                completedDownloadsFragment.emptyView.setVisibility(View.VISIBLE);
                completedDownloadsFragment.completedContainer.setVisibility(View.GONE);
                completedDownloadsFragment.clearAllButton.setVisibility(View.GONE);
                Context context = completedDownloadsFragment.context;
                ToastHelper.makeSuccess(context, context.getResources().getString(R.string.all_video_delete)).show();
                completedDownloadsFragment.confirmDialog.dismiss();
                return;
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
