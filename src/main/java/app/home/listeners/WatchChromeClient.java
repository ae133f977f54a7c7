/*
 * Drives the watch screen's progress bar from WebView loading progress. The bar is shown and set
 * on every update and hidden once progress reaches 100.
 */
package app.home.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

public final class WatchChromeClient extends WebChromeClient {
    public final WatchFragment fragment;

    public WatchChromeClient(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        this.fragment.watchBinding.progressBar.setVisibility(View.VISIBLE);
        ((ProgressBar) this.fragment.watchBinding.progressBar).setProgress(newProgress);
        // The bar is made visible at the start of every call, so a later update below 100, such as
        // a new page load, shows it again.
        if (newProgress >= 100) {
            this.fragment.watchBinding.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
