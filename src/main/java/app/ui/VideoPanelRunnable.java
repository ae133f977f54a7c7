/*
 * Greys out the browser window's found-videos HUD: it is tinted with the primary black colour,
 * disabled, and the video-found frame is hidden.
 */
package app.ui;

import android.view.View;

import com.talvozo.allvideodownloader.R;

import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

/**
 * The counterpart of UiUpdateRunnable(3): no videos to offer, so the found-videos HUD is disabled.
 */
public final class VideoPanelRunnable implements Runnable {
    public final int kind;
    public final BrowserWindow browserWindow;

    public VideoPanelRunnable(int kind, BrowserWindow browserWindow) {
        this.kind = kind;
        this.browserWindow = browserWindow;
    }

    @Override
    public final void run() {
        // The tint, the enabled state and the frame visibility change in one run, so the HUD never
        // looks active while it is disabled.
        browserWindow.videosFoundHud.setBackgroundTintList(browserWindow.getResources().getColorStateList(R.color.primaryblackcolor));
        browserWindow.videosFoundHud.setEnabled(false);
        // GONE rather than INVISIBLE, so the frame also gives up its layout space.
        browserWindow.videoFoundFrame.setVisibility(View.GONE);
    }
}
