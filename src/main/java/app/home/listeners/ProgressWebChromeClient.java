/*
 * Passes progress updates straight to the default WebChromeClient and adds no behaviour of its
 * own.
 */
package app.home.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
