/*
 * Holds the views of fragment_watch, along with an int kind passed in by the caller.
 */
package app.component;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_watch: the root, the page progress bar and the watch page's WebView.
 */
public final class FragmentWatchBinding {
    public final View rootView;
    /**
     * The ProgressBar and WebView are stored as plain View, so callers cast them back before using
     * their own methods.
     */
    public final View progressBar;
    public final View contentView;
    public final int kind;

    public FragmentWatchBinding(ConstraintLayout rootView, ProgressBar progressBar, WebView contentView, int kind) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.kind = kind;
    }
}
