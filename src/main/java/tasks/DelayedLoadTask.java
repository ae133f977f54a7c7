/*
 * Runs one of two UI steps on its target, chosen by kind, with arg meaning something different for
 * each. Kind 1 expects a BrowserWebViewClient and a String url. Any other kind expects a
 * HomeFragment and a SearchBinding.
 */
package tasks;

import android.webkit.WebView;
import android.widget.EditText;

import app.home.listeners.FacebookWebViewClient;

import binding.SearchBinding;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.browsing_feature.BrowserWebViewClient;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * kind 1: a browser page started loading: its url goes into the search bar and the videos found
 * on the previous page are cleared. kind 2: the site dialog's Facebook link is opened in a WebView whose
 * client then looks it up.
 */
public final class DelayedLoadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DelayedLoadTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Only kind 1 is checked; any other value runs the Facebook branch.
        switch (kind) {
            case 1: {
                BrowserWebViewClient client = (BrowserWebViewClient) target;
                EditText searchBar = client.browserWindow.getMainActivity().findViewById(R.id.et_search_bar);
                // The search bar is looked up in the main activity, not inside the browser window.
                searchBar.setText((String) arg);
                // Placing the cursor after the last character means further typing adds to the end
                // of the url.
                searchBar.setSelection(searchBar.getText().length());
                // The list is emptied before updateVideoPanel is called, so the panel is redrawn
                // with no videos.
                client.browserWindow.listManager.clearVideos();
                client.browserWindow.updateVideoPanel();
                break;
            }
            default: {
                HomeFragment home = (HomeFragment) target;
                SearchBinding binding = (SearchBinding) arg;
                // The link is read when this runs, so text typed before that moment is included.
                String link = binding.urlInput.getText().toString();
                // A new WebView replaces any earlier one in home.webView on each run.
                home.webView = new WebView(home.context);
                home.webView.getSettings().setJavaScriptEnabled(true);
                // The client is given the same link that is loaded next, so it knows which page it
                // is looking up.
                home.webView.setWebViewClient(new FacebookWebViewClient(home, link));
                home.webView.loadUrl(link);
                break;
            }
        }
    }
}
