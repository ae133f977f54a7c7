/*
 * Dispatches on kind between two targets. Kind 3 builds a fresh JavaScript-enabled WebView on a
 * HomeFragment and loads the typed link through FacebookWebViewClient. Every other kind treats the
 * target as a DownloadsInProgressFragment and, only while the download service runs, posts the
 * Downloads host's refresh runnable to the UI thread. The kind decides the target's cast, so a
 * kind paired with the wrong target type throws ClassCastException.
 */
package app.task;

import android.webkit.WebView;

import app.home.listeners.FacebookWebViewClient;

import com.talvozo.allvideodownloader.download_feature.DownloadManager;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import utils.CommonUtils;

/**
 * Runs one of several steps on a target, chosen by kind. Kind 3 opens the Facebook link put in
 * HomeFragment's url box; kind 4 runs on its own thread when the in-progress page has made its view.
 */
public final class DelayedTask implements Runnable {
    /**
     * Picks the branch in run(): 3 casts the target to HomeFragment, and any other value casts it
     * to DownloadsInProgressFragment.
     */
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                HomeFragment home = (HomeFragment) this.target;
                String link = home.urlInput.getText().toString();
                // Any WebView already in home.webView is replaced, so each run starts a separate
                // page load.
                home.webView = new WebView(home.context);
                home.webView.getSettings().setJavaScriptEnabled(true);
                // The client is set before loadUrl so that the very first navigation already goes
                // through it.
                home.webView.setWebViewClient(new FacebookWebViewClient(home, link));
                home.webView.loadUrl(link);
                return;
            }
            default:
                DownloadsInProgressFragment fragment = (DownloadsInProgressFragment) this.target;
                // While the download service runs, the host keeps the rows refreshed.
                if (CommonUtils.isServiceRunning(fragment.context, DownloadManager.class)) {
                    Downloads downloads = (Downloads) fragment.downloadsHost;
                    // refreshRunnable touches views, so it is handed to the activity's UI thread
                    // instead of running on this thread.
                    downloads.getActivity().runOnUiThread(downloads.refreshRunnable);
                }
        }
    }
}
