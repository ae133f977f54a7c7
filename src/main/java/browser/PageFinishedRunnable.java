/*
 * run() only calls browserWindow.updateVideoPanel() on the client, so the panel reflects whatever
 * videos were found up to the moment it runs.
 */
package browser;

import com.talvozo.allvideodownloader.browsing_feature.BrowserWebViewClient;

/**
 * Runs a while after a browser page finished loading: the found-videos HUD is brought up to date
 * with what the page's resources turned up.
 */
public final class PageFinishedRunnable implements Runnable {
    public final int kind;
    public final BrowserWebViewClient client;
    public final String url;

    public PageFinishedRunnable(int kind, BrowserWebViewClient client, String url) {
        this.kind = kind;
        this.client = client;
        this.url = url;
    }

    @Override
    public final void run() {
        // client.browserWindow is read when run() executes, not when the runnable is built.
        client.browserWindow.updateVideoPanel();
    }
}
