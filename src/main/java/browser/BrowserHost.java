/*
 * Extends FoundVideosManager with a public reference to the browser window it serves; the
 * constructor passes everything else straight to the base class.
 */
package browser;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;
import com.talvozo.allvideodownloader.browsing_feature.FoundVideosManager;

/**
 * A found-videos list that belongs to a browser window.
 */
public abstract class BrowserHost extends FoundVideosManager {
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public BrowserWindow browserWindow;

    public BrowserHost(FragmentActivity activity, RecyclerView recyclerView, LinearLayout layout, Context context) {
        super(activity, recyclerView, layout, context);
    }
}
