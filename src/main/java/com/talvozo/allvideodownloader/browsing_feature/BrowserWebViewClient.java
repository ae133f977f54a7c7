/*
 * Connects a WebView to the browser window: page start and finish toggle the window's loading bar
 * and post tasks to the main looper, and each loaded resource is passed to a video detector. The
 * detector's hits are filtered here and then added to the window's listManager. Navigation
 * requests are checked against the window's blocked domains. Resource requests are checked against
 * the tab controller's ad test when the ad-block setting is on. State is shared through
 * BrowserWindow fields that this client reads and writes, such as listManager, facebookSite,
 * blockedSites, url and loadingBar.
 */
package com.talvozo.allvideodownloader.browsing_feature;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tasks.DelayedLoadTask;

import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.R;

import browser.DismissClickListener;
import browser.VideoDetectorTask;

import utils.CommonUtils;

import browser.PageFinishedRunnable;

/**
 * Web view client as client has few callbacks to capture
 * (Detect video urls AND page started / finished to update the loading bar)
 */
public final class BrowserWebViewClient extends WebViewClient {
    /**
     * Reference to browser window to talk back if necessary
     */
    public final BrowserWindow browserWindow;

    /**
     * Root view, used to hide the loading progress
     */
    public final View rootView;
    /**
     * Both references are kept for the client's lifetime. rootView must contain
     * R.id.loadingProgress, because onPageStarted looks that view up and hides it on every page
     * start.
     */
    public BrowserWebViewClient(final BrowserWindow browserWindow, final View rootView) {
        this.browserWindow = browserWindow;
        this.rootView = rootView;
    }


    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        Handler reloadHandler = new Handler(Looper.getMainLooper());
        // The PageFinishedRunnable receives this client and the finished URL, and runs 2.5 s later
        // on the main thread. The loading bar is hidden at once, without waiting for it.
        reloadHandler.postDelayed(new PageFinishedRunnable(1, this,url), 2500); // 2500ms = 2.5 seconds

        browserWindow.loadingBar.setVisibility(View.GONE);
    }
    @Override
    public void onPageStarted(WebView view, final String url, final Bitmap favicon) {
        Handler startHandler = new Handler(Looper.getMainLooper());
        // post() with no delay queues the task behind the current main-thread message, so it runs
        // after this callback returns.
        startHandler.post(new DelayedLoadTask(1, this,url));

        rootView.findViewById(R.id.loadingProgress).setVisibility(View.GONE);
        browserWindow.loadingBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
    // Passes each loaded resource, together with the page URL and title, to the video detector
    @Override
    public void onLoadResource(WebView view, final String url) {
        Log.d("fb :", "URL: " + url);
        // The page URL and title are read here, when the resource loads, and handed to the
        // detector together with the resource URL. The detector is started by start() at the end
        // of the block.
        String fullUrl = view.getUrl();
        String title = view.getTitle();
        new VideoDetectorTask(browserWindow.getContext(), url, fullUrl, title) {
            @Override
            public void onVideoFound(String size, String type, String link, String name, String page, boolean chunked, String web, boolean dailyLink, String width) {
                // This runs in addition to the width checks below, not instead of them, so a
                // matching link is still filtered and may be added.
                if(link.contains("tiktok")){
                    new BrowserWindow.TikTokScrapeTask().execute("https://www.tiktok.com/");
                }
                // A null width means the hit is only logged and never reaches the list.
                if(width!=null) {
                    Log.d("facebookaa", "if: " + web);
                    Log.d("facebookaa", "if: " + width);
                    // For facebook.com hits, only a width of exactly "ok" is added.
                    // FoundVideosManager also treats "ok" as a marker and hides the resolution
                    // text for it. Any other width is only logged.
                    if ("facebook.com".equals(web)) {
// Check if width is "ok"
                        if (width.equals("ok")) {
                            // Add video to the list
                            browserWindow.listManager.addVideo(size, type, link, name, page, chunked, web, dailyLink, width);
                            Log.d("type", "onVideoFound: " + type);

                            // Update the video panel
                            browserWindow.updateVideoPanel();

                        } else {
                            Log.d("facebookaa", "else: " + web);
                            Log.d("facebookaa", "else: " + width);
                        }
                    } else {

// Check if the loaded resource URL contains "likee"
                        if (url.contains("likee")) {
                            // Clear the previous videos
                            FoundVideosManager listManager = browserWindow.listManager;
                            // A resource URL containing "likee" empties the list first, so the
                            // panel shows only the newest hit. addVideo's own rules still apply
                            // after that.
                            if (listManager != null) {
                                listManager.clearVideos();
                            }

                            // Add the new video
                            browserWindow.listManager.addVideo(size, type, link, name, page, chunked, web, dailyLink, width);
                            Log.d("type", "onVideoFound: " + type);

                            // Update the video panel
                            browserWindow.updateVideoPanel();
                     } else {

                            // Add the video to the list
                            browserWindow.listManager.addVideo(size, type, link, name, page, chunked, web, dailyLink, width);
                            // Unlike the other branches, the panel refresh is skipped here while
                            // facebookSite is set. That flag is set in shouldOverrideUrlLoading.
                            Log.d("type", "onVideoFound: " + type);

                            // If FacebookSite flag is set, do nothing, else update the video panel
                            if (browserWindow.facebookSite) {
                                // Do nothing if FacebookSite flag is set
                            } else {
                                // Update the video panel
                                browserWindow.updateVideoPanel();
                            }
                    }}
                }else {
                    Log.d("facebookaa", "elsenullwidth: " + width);
                    Log.d("facebookaa", "elsenullwidth: " + link);
                }
            }
        }.start();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true cancels the navigation. A URL whose extracted domain is in blockedSites
        // opens a restriction dialog whose only button dismisses it.
        if (browserWindow.blockedSites.contains(CommonUtils.extractDomain(request.getUrl().toString()))) {
            Log.d("vdd", "URL : " + request.getUrl().toString());
            AlertDialog alertDialog = new AlertDialog.Builder(browserWindow.hostContext)
                    .setTitle(R.string.restriction)
                    .setMessage(R.string.url_is_not_valid)
                    .setNegativeButton(R.string.ok, new DismissClickListener())
                    .create();
            alertDialog.show();
            return true;
        } else if (request.getUrl().toString().startsWith("fb://") || request.getUrl().toString().startsWith("fb://") || (browserWindow.url.startsWith("https://www.instagram.com/") || browserWindow.url.startsWith("instagram://"))) {
            browserWindow.facebookSite = true;

            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {

        if (browserWindow.getMainActivity() != null) {
            // The ad-block preference is read from the "settings" file on every request and
            // defaults to off.
            boolean enabled = FacebookVideoDownloader.instance.getSharedPreferences("settings", Application.MODE_PRIVATE).getBoolean(browserWindow.getString(R.string.adBlockON), false);
            String callUrl = request.getUrl().toString();
            if (enabled) {
                // The substring test is a cheap prefilter, and only matching URLs reach isAdUrl.
                // Matching is loose: ".../header.png" contains "ad", so it is still passed to
                // isAdUrl.
                if ((callUrl.contains("ad")
                        || callUrl.contains("banner")
                        || callUrl.contains("pop"))
                        && browserWindow.getMainActivity().tabController.isAdUrl(request.getUrl().toString())) {
                    Log.i("VDInfo", "Ads detected: " + request.getUrl().toString());
                    // An empty response, with null MIME type, encoding and data, blocks the
                    // request. Returning null lets the WebView load it normally.
                    return new WebResourceResponse(null, null, null);
                }
            }
            return null;
        }

        // Only reached when there is no main activity. In that case the String overload below also
        // skips its check and defers to super.
        return shouldInterceptRequest(view, request.getUrl().toString());

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final String url)
    {
        // The same filter as the request overload, but the preference is read through the window's
        // context instead of the application instance.
        if (browserWindow.getMainActivity() != null) {
            Log.d("VDDebug","Url: " + url);
            boolean enabled = browserWindow.getContext().getSharedPreferences("settings", Application.MODE_PRIVATE).getBoolean(browserWindow.getString(R.string.adBlockON), false);
            if (enabled) {
                if ((url.contains("ad")
                        || url.contains("banner")
                        || url.contains("pop"))
                        && browserWindow.getMainActivity().tabController.isAdUrl(url))
                {
                    Log.d("VDDebug","Ads detected: " + url);
                    return new WebResourceResponse(null, null, null);
                }
            }
        }
        // The default implementation returns null, so the WebView loads the resource itself.
        return super.shouldInterceptRequest(view, url);
    }
}
