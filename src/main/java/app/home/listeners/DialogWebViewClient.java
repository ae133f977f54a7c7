/*
 * Declines every loading override so the dialog's WebView loads each requested URL itself. The
 * fragment and the WebSettings passed in are kept as public final fields.
 */
package app.home.listeners;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * WebViewClient of the full-screen Facebook page dialog (FacebookWebViewClient opens it when the
 * link did not resolve to a Facebook page): the pages the user opens stay inside the dialog's
 * WebView, whose FBDownloader bridge reaches the fragment.
 */
public final class DialogWebViewClient extends WebViewClient {
    public final HomeFragment fragment;
    public final WebSettings settings;

    public DialogWebViewClient(HomeFragment fragment, WebSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false tells the WebView to load the URL in place rather than hand it to
        // another app.
        return false;
    }
}
