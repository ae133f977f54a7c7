/*
 * Holds the WatchFragment and overrides no callbacks, so every WebViewClient default applies to
 * the Watch WebView.
 */
package app.home.listeners;

import android.webkit.WebViewClient;

import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

/**
 * Web view client of the Watch tab: the pages the watch page links to open in the same WebView.
 */
public final class WatchWebViewClient extends WebViewClient {
    public final WatchFragment fragment;

    public WatchWebViewClient(WatchFragment fragment) {
        this.fragment = fragment;
    }
}
