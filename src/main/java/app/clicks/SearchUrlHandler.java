/*
 * Turns the text in a search field into a page in a new browser window. The text becomes a URL or
 * a Google search link, and its domain is checked against the tab controller's blocked list; a
 * blocked domain only shows a restriction alert. Otherwise a BrowserWindow carrying the URL is
 * added on top of main_content and appended to the controller's window list. The window that was
 * on top before is then hidden and paused.
 */
package app.clicks;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

import java.util.ArrayList;

import browser.OkClickListener;
import browser.TabController;
import utils.CommonUtils;

public final class SearchUrlHandler {
    public MainActivity activity;
    public EditText editText;
    public SearchUrlHandler(EditText editText, MainActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }
    public final void openUrlInBrowser() {
        String url = this.editText.getText().toString();
        // Input that is not a URL is turned into a web search
        if (Patterns.WEB_URL.matcher(url).matches()) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
        } else {
            // Uri.encode escapes the text, so "cat videos" becomes a search query with the space
            // written as %20.
            url = "https://google.com/search?q=" + Uri.encode(url);
        }
        
        TabController browserFragment=this.activity.tabController;
        // Only the extracted domain is compared, so paths and queries play no part in the block.
        if (browserFragment.blockedUrls.contains(CommonUtils.extractDomain(url))) {
            new AlertDialog.Builder(browserFragment.getContext()).setTitle(R.string.restriction).setMessage(R.string.please_provide_a_valid_url).setCancelable(false).setNegativeButton("Ok", new OkClickListener(browserFragment)).create().show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            BrowserWindow browserWindow = new BrowserWindow();
            browserWindow.setArguments(bundle);

            FragmentManager fragmentManager = browserFragment.getParentFragmentManager();
            fragmentManager.beginTransaction().add(R.id.main_content, browserWindow, "browsermanager").commit();

            // Appended after the commit, so the new window is the last entry and the one that was
            // on top before it sits at index size minus two.
            browserFragment.browserWindows.add(browserWindow);
            browserFragment.n0();
            FacebookVideoDownloader.instance.getClass();
            // Hide the window that was on top before the new one was added
            if (browserFragment.browserWindows.size() > 1) {
                ArrayList list = browserFragment.browserWindows;
                BrowserWindow previousWindow = (BrowserWindow) list.get(list.size() - 2);
                if (previousWindow != null) {
                    View previousContentView = previousWindow.getView();
                    if (previousContentView != null) {
                        previousContentView.setVisibility(View.GONE);
                        previousWindow.onPause();
                    }
                }
            }
        }
    }
}
