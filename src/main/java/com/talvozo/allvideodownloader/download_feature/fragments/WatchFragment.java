/*
 * Fragment that shows the Facebook Watch page in a WebView and lets the page's script hand it
 * video URLs. onCreateView binds the progress bar and web view, configures the WebView and
 * registers this fragment as the script object FBDownloader. processVideo runs on that script
 * call: it probes the video's length over a connection, stores the URLs and sizes in fields, then
 * posts a quality sheet to the UI thread. startDownload sends a download intent to the shared
 * service, and openVideoPlayer launches the player activity. onAttach must set mContext before
 * onCreateView runs.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import runnables.ShowDialogRunnable;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

import app.component.FragmentWatchBinding;

import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.home.listeners.WatchChromeClient;
import app.home.listeners.WatchWebViewClient;

import tasks.QualitySheetRunnable;

import ads.AdManager;
import storage.DownloadBuilder;
import models.DownloadInfo;

public class WatchFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public FrameLayout frameLayout;
    public Context mContext;
    public MainActivity mainActivity;
    public FragmentWatchBinding watchBinding;
    public AdManager adManager;
    public String pageUrl;
    public String videoUrl;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_watch, group, false);

        // Binds the required child views, failing with the id of the first missing one
        int id = R.id.progressBars;
        // Each lookup updates id first, so a failed lookup leaves id naming the view that was not
        // found.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(fragmentView, R.id.progressBars);
        if (progressBar != null) {
            id = R.id.webViewFbs;
            WebView webView = (WebView) ViewBindings.findChildViewById(fragmentView, R.id.webViewFbs);
            if (webView != null) {
                watchBinding = new FragmentWatchBinding((ConstraintLayout) fragmentView, progressBar, webView, 6);

                WebSettings webSettings = ((WebView) watchBinding.contentView).getSettings();
                // The context saved in onAttach is cast here, so the fragment must be attached to
                // a MainActivity or a ClassCastException follows.
                mainActivity = (MainActivity) mContext;
                adManager = new AdManager(mContext);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setDisplayZoomControls(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDomStorageEnabled(true);
                // Media on the page will not autoplay; playback waits for a user tap.
                webSettings.setMediaPlaybackRequiresUserGesture(true);

                ((WebView) watchBinding.contentView).addJavascriptInterface(this, "FBDownloader");
                ((WebView) watchBinding.contentView).setWebChromeClient(new WatchChromeClient(this));
                ((WebView) watchBinding.contentView).setWebViewClient(new WatchWebViewClient(this));
                ((WebView) watchBinding.contentView).loadUrl("https://www.facebook.com/watch/");
                return (ConstraintLayout) watchBinding.rootView;
            }
        }
        // Reached only when a view is missing. For example, if the progress bar is found but the
        // web view is not, id is R.id.webViewFbs and its name goes into the exception.
        String resourceName = fragmentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only size and link are used: the builder always gets mp4 and fb_video, with chunked false
     * and facebook.com as the site.
     */
    public final void startDownload(String size, String extension, String link, String name) {
        DownloadBuilder builder = DownloadBuilder.create(requireContext());
        Log.d("fbwatch", "startDownload: " + link);
        builder.set(size, "mp4", link, "fb_video", false, "facebook.com");
        builder.bind(requireContext());
        DownloadInfo downloadInfo = builder.build();
        // The intent belongs to the static FacebookVideoDownloader instance, so each putExtra
        // below replaces the value left by an earlier call under the same key.
        Intent serviceIntent = FacebookVideoDownloader.instance.downloadIntent;

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // networkInfo may be null when there is no Wi-Fi network, and the check below treats that
        // as not connected.
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // The wifi preference defaults to false when it was never saved.
        Boolean wifi = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("wifi", false);
        DownloadManager.reset();

        serviceIntent.putExtra("link", downloadInfo.link);
        serviceIntent.putExtra("name", downloadInfo.name);
        serviceIntent.putExtra("type", downloadInfo.type);
        serviceIntent.putExtra("size", downloadInfo.size);
        serviceIntent.putExtra("chunked", downloadInfo.chunked);
        serviceIntent.putExtra("website", downloadInfo.website);
        // With wifi on, the service starts only on connected Wi-Fi and dialog 4 is posted;
        // otherwise nothing starts and dialog 5 is posted. With wifi off, the service always
        // starts and dialog 3 is posted.
        if (wifi) {
            if (networkInfo != null && networkInfo.isConnected()) {
                FacebookVideoDownloader.instance.startService(serviceIntent);
                mainActivity.runOnUiThread(new ShowDialogRunnable(4, this));
            } else {
                mainActivity.runOnUiThread(new ShowDialogRunnable(5, this));
            }
        } else {
            FacebookVideoDownloader.instance.startService(serviceIntent);
            mainActivity.runOnUiThread(new ShowDialogRunnable(3, this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView, which runs after attach and needs it for the MainActivity cast
        // and the AdManager.
        mContext = context;
    }

    public String fileSizeBytes;
    public String fileSize;

    // Called from the page's script with the video's source URL
    @JavascriptInterface
    public void processVideo(String url, String pageUrl) {

        Log.e("WEBVIEWJS", "RUN");
        Log.e("WEBVIEWJS", url);

        Bundle bundle = new Bundle();
        bundle.putString("vid_data", url);
        this.videoUrl = url;
        this.pageUrl = pageUrl;

        try {
            // WebView calls interface methods on its own bridge thread, not the UI thread, so this
            // blocking connection does not stall the UI.
            URL videoLink = new URL(videoUrl);
            Log.d("chk_url", "processVideo: " + videoUrl);
            Log.d("chk_url", "processVideo2: " + pageUrl);

            URLConnection connection = videoLink.openConnection();
            connection.connect();
            // getContentLength gives -1 when the length is unknown, which makes fileSizeBytes "-1"
            // and fileSize "-1 Bytes".
            fileSizeBytes = String.valueOf(connection.getContentLength());
            Log.d("sasaaa", "file_size = " + fileSizeBytes);

            fileSize = formatSize(connection.getContentLength());
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        } catch (Exception e) {
            // A malformed URL or network error is only logged; the size fields keep their earlier
            // values, null on the first call, and the sheet still opens.
            Log.d("TAG", "processVideo: " + e);
        }

        // Posted to the UI thread because this method runs on the script bridge thread.
        requireActivity().runOnUiThread(new QualitySheetRunnable(3, this));
    }

    /**
     * Uses binary units with integer division, so results are truncated: 1536 gives "1 KB" and
     * 5000000 gives "4 MB". A negative value fails every range check and reaches the final Bytes
     * branch.
     */
    public final String formatSize(long bytes) {
        if (bytes >= 0 && bytes < 1024) {
            return bytes + " B";
        }
        if (bytes >= 1024 && bytes < 1048576) {
            return (bytes / 1024) + " KB";
        }
        if (bytes >= 1048576 && bytes < 1073741824) {
            return (bytes / 1048576) + " MB";
        }
        if (bytes >= 1073741824 && bytes < 1099511627776L) {
            return (bytes / 1073741824) + " GB";
        }
        if (bytes >= 1099511627776L) {
            return (bytes / 1099511627776L) + " TB";
        }
        return bytes + " Bytes";
    }

    public final void openVideoPlayer(String url) {
        // Any exception while building or starting the intent is only printed, so a failure leaves
        // the user on this page.
        try {

            Intent intent = new Intent(getActivity(), VideoPlayer.class);

            Log.d("vurl", "streamFB: "+url);
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
