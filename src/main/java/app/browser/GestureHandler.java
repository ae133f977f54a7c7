/*
 * Stores its BrowserWindow and overrides nothing, so every gesture gets SimpleOnGestureListener's
 * default handling.
 */
package app.browser;

import android.view.GestureDetector;

import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

/**
 * Gesture listener of a browser window.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final BrowserWindow browserWindow;

    public GestureHandler(BrowserWindow browserWindow) {
        this.browserWindow = browserWindow;
    }
}
