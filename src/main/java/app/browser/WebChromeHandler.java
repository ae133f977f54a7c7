/*
 * Forwards WebView load progress to the owning BrowserWindow's loadingBar.
 */
package app.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

/**
 * Shows the page's load progress in the window's loading bar.
 */
public final class WebChromeHandler extends WebChromeClient {
    public final BrowserWindow browserWindow;

    public WebChromeHandler(BrowserWindow browserWindow) {
        this.browserWindow = browserWindow;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // WebView reports progress from 0 to 100, and the value goes to the bar unchanged.
        browserWindow.loadingBar.setProgress(newProgress);
        // The base class handling still runs after the bar is updated.
        super.onProgressChanged(view, newProgress);
    }
}
