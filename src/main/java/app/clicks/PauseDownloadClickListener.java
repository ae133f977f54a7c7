/*
 * Dispatches three taps by mode: opening the interest dialog, closing a bottom sheet, and pausing
 * the downloads listed as in progress. The pause path first checks that the list has items and
 * that the DownloadManager service is running; if the service is stopped, it starts the first
 * download instead. Otherwise it pauses, posts a UI refresh to the activity and confirms with an
 * info toast. An empty list gets a warning toast.
 */
package app.clicks;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;

import app.task.CallbackDispatcher;
import utils.CommonUtils;
import toast.ToastHelper;

/**
 * target holds the MainActivity for mode 0, the BottomSheetDialog for mode 1 and the
 * DownloadsInProgressFragment for other modes. A mismatched mode throws ClassCastException.
 */
public final class PauseDownloadClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    /**
     * Typed as View.OnCreateContextMenuListener, which Activity, Fragment and Dialog all
     * implement, so this one field can hold each kind of target.
     */
    public final View.OnCreateContextMenuListener target;
    public PauseDownloadClickListener(View.OnCreateContextMenuListener target, int mode) {
    this.mode = mode;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	MainActivity activity=(MainActivity) this.target;
activity.showInterestDialog();
            return;
            }
case 1: {
            	BottomSheetDialog bottomSheetDialog=(BottomSheetDialog) this.target;
bottomSheetDialog.dismiss();
return;
            }
default: {
        Toast resultToast;
            DownloadsInProgressFragment fragment=(DownloadsInProgressFragment) this.target;
            if (fragment.downloadItems.size() > 0) {
                // Without a running download service there is nothing to pause, so start instead
                if (!CommonUtils.isServiceRunning(fragment.getActivity().getApplicationContext(), DownloadManager.class)) {

                    fragment.startFirstDownload();
                    // Returns before any toast, so no paused message appears when the service was
                    // not running.
                    return;
                }
                DownloadManager.pauseDownloads();
                MainActivity activity = (MainActivity) fragment.context;

                if (activity != null) {
                    // CallbackDispatcher with code 6 and the fragment is posted to the UI thread;
                    // this step is skipped when the fragment's context is null.
                    activity.runOnUiThread(new CallbackDispatcher(6, fragment));
                }

                resultToast = ToastHelper.createInfoToast(fragment.context, fragment.getResources().getString(R.string.download_paused));
            } else {
                resultToast = ToastHelper.makeWarning(fragment.context, fragment.getResources().getString(R.string.no_download_in_progress));
            }
            resultToast.show();
            return;
                }
        }
    }
}
