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
import androidx.fragment.app.n_2;

import views.ViewFinder;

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

public class WatchFragment extends n_2 {
    public static final int DEFAULT_INDEX = 0;
    public FrameLayout frameLayout;
    public Context mContext;
    public MainActivity mainActivity;
    public FragmentWatchBinding watchBinding;
    public AdManager adManager;
    public String pageUrl;
    public String videoUrl;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup group) {
        View root_view = inflater.inflate(R.layout.fragment_watch, group, false);

        // Binds the required child views, failing with the id of the first missing one
        int id = R.id.progressBars;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root_view, R.id.progressBars);
        if (progressBar != null) {
            id = R.id.webViewFbs;
            WebView webView = (WebView) ViewFinder.findChildViewById(root_view, R.id.webViewFbs);
            if (webView != null) {
                watchBinding = new FragmentWatchBinding((ConstraintLayout) root_view, progressBar, webView, 6);

                WebSettings webSettings = ((WebView) watchBinding.contentView).getSettings();
                Context context = mContext;
                mainActivity = (MainActivity) context;
                adManager = new AdManager(context);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setDisplayZoomControls(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setMediaPlaybackRequiresUserGesture(true);

                ((WebView) watchBinding.contentView).addJavascriptInterface(this, "FBDownloader");
                ((WebView) watchBinding.contentView).setWebChromeClient(new WatchChromeClient(this));
                ((WebView) watchBinding.contentView).setWebViewClient(new WatchWebViewClient(this));
                ((WebView) watchBinding.contentView).loadUrl("https://www.facebook.com/watch/");
                return (ConstraintLayout) watchBinding.rootView;
            }
        }
        String resourceName = root_view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startDownload(String size, String extension, String link, String name) {
        DownloadBuilder downloadDialog = DownloadBuilder.create(f0());
        Log.d("fbwatch", "startDownload: " + link);
        downloadDialog.set(size, "mp4", link, "fb_video", false, "facebook.com");
        downloadDialog.bind(f0());
        DownloadInfo downloadInfo = downloadDialog.build();
        Intent inte = FacebookVideoDownloader.instance.downloadIntent;

        ConnectivityManager cm = (ConnectivityManager) v().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        Boolean wifi = PreferenceManager.getDefaultSharedPreferences(x()).getBoolean("wifi", false);
        DownloadManager.reset();

        inte.putExtra("link", downloadInfo.link);
        inte.putExtra("name", downloadInfo.name);
        inte.putExtra("type", downloadInfo.type);
        inte.putExtra("size", downloadInfo.size);
        inte.putExtra("chunked", downloadInfo.chunked);
        inte.putExtra("website", downloadInfo.website);
        if (wifi) {
            if (networkInfo != null && networkInfo.isConnected()) {
                FacebookVideoDownloader.instance.startService(inte);
                mainActivity.runOnUiThread(new ShowDialogRunnable(4, this));
            } else {
                mainActivity.runOnUiThread(new ShowDialogRunnable(5, this));
            }
        } else {
            FacebookVideoDownloader.instance.startService(inte);
            mainActivity.runOnUiThread(new ShowDialogRunnable(3, this));
        }
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        mContext = context;
    }

    public String fileSizeBytes;
    public String fileSize;

    // Called from the page's script with the video's source URL
    @JavascriptInterface
    public void processVideo(String url, String type) {

        Log.e("WEBVIEWJS", "RUN");
        Log.e("WEBVIEWJS", url);

        Bundle bundle = new Bundle();
        bundle.putString("vid_data", url);
        this.videoUrl = url;
        this.pageUrl = type;

        try {
            URL url1 = new URL(videoUrl);
            Log.d("chk_url", "processVideo: " + videoUrl);
            Log.d("chk_url", "processVideo2: " + pageUrl);

            URLConnection con = url1.openConnection();
            con.connect();
            fileSizeBytes = String.valueOf(con.getContentLength());
            con.getContentLength();
            Log.d("sasaaa", "file_size = " + fileSizeBytes);

            fileSize = formatSize(con.getContentLength());
            if (con instanceof HttpURLConnection) {
                ((HttpURLConnection) con).disconnect();
            }
        } catch (Exception e) {
            Log.d("TAG", "processVideo: " + e);
        }

        e0().runOnUiThread(new QualitySheetRunnable(3, this));
    }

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
        try {

            Intent intent = new Intent(v(), VideoPlayer.class);

            Log.d("vurl", "streamFB: "+url);
            intent.putExtra("url", url);
            l0(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
