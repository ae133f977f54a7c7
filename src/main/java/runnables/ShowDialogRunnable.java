/*
 * A single Runnable type that dispatches on kind. The target has to be the class that kind
 * expects, or the cast throws ClassCastException.
 */
package runnables;

import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

/**
 * Runs one of several UI steps on a target, chosen by kind: 2 is the in-progress page's native
 * ad slot, 3 to 5 are the Watch screen's download notices.
 */
public final class ShowDialogRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ShowDialogRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind not listed, including 0, 1 and 5, falls through to the default branch.
        switch (this.kind) {
            case 2:
                DownloadsInProgressFragment downloadsInProgressFragment = (DownloadsInProgressFragment) this.target;
                // No native ad is ever loaded, so the slot is not shown.
                downloadsInProgressFragment.nativeAdContainer.setVisibility(View.GONE);
                return;
            case 3:
            // Kinds 3 and 4 show the same "downloading started" notice.
            case 4:
                WatchFragment fragment = (WatchFragment) this.target;
                Toast.makeText(fragment.mContext, R.string.downloading_start, Toast.LENGTH_SHORT).show();
                return;
            // Every other kind treats the target as a WatchFragment and shows the Wi-Fi notice;
            // kind 5 ends up here.
            default:
                WatchFragment watchFragment = (WatchFragment) this.target;
                Toast.makeText(watchFragment.mContext, R.string.wifi_not_connected, Toast.LENGTH_SHORT).show();
        }
    }
}
