/*
 * Passes the activity, list view, layout and context to BrowserHost and records which
 * BrowserWindow it belongs to.
 */
package app.browser;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import browser.BrowserHost;

import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

/**
 * The found-videos list of one browser window.
 */
public final class BrowserVideosManager extends BrowserHost {

    public BrowserVideosManager(BrowserWindow browserWindow, FragmentActivity activity, RecyclerView recyclerView, LinearLayout layout, Context context) {
        super(activity, recyclerView, layout, context);
        // browserWindow is declared in BrowserHost, so it is set here after super returns.
        this.browserWindow = browserWindow;
    }
}
