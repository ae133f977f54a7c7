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
 * arg0 holds the MainActivity for mode 0, the BottomSheetDialog for mode 1 and the
 * DownloadsInProgressFragment for other modes. A mismatched mode throws ClassCastException.
 */
public final class PauseDownloadClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    public final View.OnCreateContextMenuListener arg0;
    public PauseDownloadClickListener(View.OnCreateContextMenuListener arg0, int mode) {
    this.mode = mode;
        this.arg0 = arg0;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	MainActivity activity=(MainActivity) this.arg0;
activity.showInterestDialog();
            return;
            }
case 1: {
            	BottomSheetDialog bottomSheetDialog=(BottomSheetDialog) this.arg0;
bottomSheetDialog.dismiss();
return;
            }
default: {
        Toast showT;
            DownloadsInProgressFragment target=(DownloadsInProgressFragment) this.arg0;
            // With an empty list only a warning toast is shown and the download service is not
            // touched.
            if (target.downloadItems.size() > 0) {
                // Without a running download service there is nothing to pause, so start instead
                if (!CommonUtils.isServiceRunning(target.getActivity().getApplicationContext(), DownloadManager.class)) {

                    target.startFirstDownload();
                    return;
                }
                DownloadManager.pauseDownloads();
                MainActivity activity = (MainActivity) target.context;

                // The UI callback is skipped when the fragment has no context, but pauseDownloads
                // has already been called by then.
                if (activity != null) {
                    activity.runOnUiThread(new CallbackDispatcher(6, target));
                }

                showT = ToastHelper.createInfoToast(target.context, target.getResources().getString(R.string.download_paused));
            } else {
                showT = ToastHelper.makeWarning(target.context, target.getResources().getString(R.string.no_download_in_progress));
            }
            showT.show();
            return;
                }
        }
    }
}
