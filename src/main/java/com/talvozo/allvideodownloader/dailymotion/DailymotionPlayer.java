/*
 * Activity that plays the video passed in the "url" intent extra in a PlayerWebView and can hand a
 * converted file link to the download service. onCreate sets up the player once per view and
 * always queues a load command. connectWebSocket attaches a DailymotionSocket for a task id to a
 * given activity. startDownload copies the built DownloadInfo into a shared service intent and
 * starts the service. Its fields are public, so webSocketClient and videoTitle can be set from
 * outside this class; videoTitle stays null unless something assigns it.
 */
package com.talvozo.allvideodownloader.dailymotion;

import android.app.Dialog;
import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.g0_2;

import base.HostActivity;
import app.clicks.MainClickListener;
import app.dailymotion.ui.DailymotionSocket;

import com.airbnb.lottie.LottieAnimationView;
import com.dailymotion.android.player.sdk.PlayerWebView;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

import models.DownloadInfo;
import storage.DownloadBuilder;
import toast.ToastHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;

public class DailymotionPlayer extends HostActivity {

    /**
     * Created with the looper of the thread that builds the activity, which is normally the main
     * thread.
     */
    public Handler handler=new Handler();
    public PlayerWebView playerWebView;
    public ImageView thumbnailView;
    public Dialog loadingDialog;

    public FrameLayout adContainer;

    public String videoUrl;
    public DailymotionSocket webSocketClient;
    public String selectedFormat;
    public String videoTitle;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;






    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dailymotion_player);

        playerWebView = findViewById(R.id.dm_player_web_view);
        // If the intent has no "url" extra, videoUrl is null and the log call below throws a
        // NullPointerException.
        videoUrl=getIntent().getStringExtra("url");

        Log.d("chk_resp", "onCreate: " + videoUrl.toString());
        LottieAnimationView download=findViewById(R.id.btnDownloadDaily);
        download.setOnClickListener(new MainClickListener(this,2));

        // Set up the player page only once, then send the load command
        if (!playerWebView.isInitialized) {
            // The player options turn off sharing, watch-later, like and collection controls,
            // report fullscreen as an event, and pass the device language, for example "en", as
            // the locale.
            HashMap playerParams = new HashMap<>();
            playerParams.put("sharing-enable", "false");
            playerParams.put("watchlater-enable", "false");
            playerParams.put("like-enable", "false");
            playerParams.put("collections-enable", "false");
            playerParams.put("fullscreen-action", "trigger_event");
            playerParams.put("locale", Locale.getDefault().getLanguage());
            HashMap extraParams = new HashMap<>();
            // The flag is set before the task runs, so a later onCreate on the same view skips
            // this block.
            playerWebView.isInitialized = true;
            playerWebView.eventFactory = new g0_2();
            // execute() starts the task without blocking, and its listener is given the player
            // view and both option maps.
            new com.dailymotion.android.player.sdk.AdIdTask(playerWebView.getContext(),
                    new com.dailymotion.android.player.sdk.AdIdTaskListener(playerWebView, playerParams, extraParams)).execute();
        }
        // Runs on every onCreate, whether or not the set-up block above ran.
        playerWebView.queueCommand("load", videoUrl, null);



    }

    /**
     * Static, and stores the client on the given activity before starting it. It follows the
     * conversion task with the given id. A bad URI is only logged, so webSocketClient keeps its
     * earlier value.
     */
    public static void connectWebSocket(DailymotionPlayer dailymotionPlayer, String taskId) {
        try {
            Log.d("WebSocketActivity", "result: " + "wss://socket-host.example/ws/check-status/" + taskId + "/");
            // A taskId with characters a URI does not allow, such as a space, makes this throw; a
            // null taskId becomes the text "null" in the path.
            URI uri = new URI("wss://socket-host.example/ws/check-status/" + taskId + "/");
            dailymotionPlayer.webSocketClient = new DailymotionSocket(dailymotionPlayer, uri);
            dailymotionPlayer.webSocketClient.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.e("WebSocketActivity", "URI Syntax Error: " + e.getMessage());
        }
    }



    /**
     * Hands the converted file to the download service, as VideoPlayer.startDownload does.
     */
    public final void startDownload(String link) {
        // Each DownloadInfo field (link, name, type, size, page, chunked, website) is then copied
        // one by one into an extra of the service intent.
        DownloadBuilder downloadBuilder = DownloadBuilder.getInstance(this);
        downloadBuilder.setVideoDetails(null, "mp4", link, videoTitle, false, "dailymotion.com");
        downloadBuilder.setActivity(this);
        DownloadInfo downloadInfo = downloadBuilder.build();
        // The intent belongs to the single FacebookVideoDownloader instance, so each call
        // overwrites the extras on the same Intent object; prepare() runs before the extras are
        // written.
        Intent downloadIntent = FacebookVideoDownloader.instance.downloadIntent;
        DownloadManager.prepare();
        downloadIntent.putExtra("link", downloadInfo.link);
        downloadIntent.putExtra("name", downloadInfo.name);
        downloadIntent.putExtra("type", downloadInfo.type);
        downloadIntent.putExtra("size", downloadInfo.size);
        downloadIntent.putExtra("page", downloadInfo.page);
        downloadIntent.putExtra("chunked", downloadInfo.chunked);
        downloadIntent.putExtra("website", downloadInfo.website);
        FacebookVideoDownloader.instance.startService(downloadIntent);
        ToastHelper.create(this, getString(R.string.downloading_start), AppCompatResources.getDrawable(this, R.drawable.ic_download_toast), ContextCompat.getColor(this, R.color.successColor), ContextCompat.getColor(this, R.color.defaultTextColor)).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finish() runs after super.onBackPressed(), which by default already finishes the
        // activity.
        finish();
    }

    @Override
    public void onDestroy() {
        if (handler!=null) handler.removeCallbacks(null);

        super.onDestroy();
    }
}
