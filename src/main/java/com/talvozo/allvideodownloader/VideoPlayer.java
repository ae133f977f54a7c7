/*
 * Plays the video whose addresses arrive as intent extras, and starts downloads on request.
 * onCreate copies every extra into a public field and builds a progressive ExoPlayer source from
 * the first non-null address. It also connects the download and close buttons to listeners that
 * receive this activity. AdCallback later calls startDownload with the SD or HD size and URL from
 * those fields. startDownload packs a DownloadInfo into a shared service intent and starts the
 * service. attachBaseContext applies the saved interface language before any of this runs.
 */
package com.talvozo.allvideodownloader;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

import ads.AdManager;

import base.HostActivity;

import models.DownloadInfo;

import storage.DownloadBuilder;

import toast.ToastHelper;

import app.clicks.DownloadClickListener;
import app.clicks.LocaleContextWrapper;
import app.clicks.MultiActionClickListener;

public class VideoPlayer extends HostActivity {
    /**
     * Created in onCreate, paused in onPause and released in onDestroy.
     */
    public ExoPlayer player;

    /**
     * Stays null when the intent carries none of the four addresses, and then nothing is played.
     */
    public ProgressiveMediaSource mediaSource;
    public String url;
    public String uri;
    public String sdUrl;
    public String hdUrl;
    public String thumbnail;
    /**
     * The size strings are passed to startDownload without being parsed.
     */
    public String sdSizeBytes;
    public String hdSizeBytes;
    public String appTitle;
    public String duration;
    public String sdSizeMb;
    public String hdSizeMb;
    /**
     * Never assigned in this class; AdCallback compares it with "sd" and "hd" to choose which size
     * and URL pair to download.
     */
    public String quality;
    public ProgressDialog progressDialog;
    public RelativeLayout closeLayout;
    public ImageView backButton;
    public FrameLayout bannerContainer;
    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content, so this call
        // has to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_player);
        // Keeps the display awake while this window is visible, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adManager = new AdManager(this);

        Intent intent = getIntent();

        // Reset all fields to null before processing the intent
         url = null;
         uri = null;
        sdSizeBytes = null;
        hdSizeBytes = null;
        sdUrl = null;
        hdUrl = null;
        appTitle = null;
        duration = null;
         thumbnail = null;
         sdSizeMb = null;
         hdSizeMb = null;

            // Extract all data from intent
            url = intent.getStringExtra("url");
            // getStringExtra returns null for any key the intent lacks, so a missing extra leaves
            // its field null, and the source selection below relies on that.
            uri = intent.getStringExtra("uri");
            sdSizeBytes = intent.getStringExtra("sd_size_bytes");
            hdSizeBytes = intent.getStringExtra("hd_size_bytes");
            sdUrl = intent.getStringExtra("sd_url");
            hdUrl = intent.getStringExtra("hd_url");
            appTitle = intent.getStringExtra("app_title");
            duration = intent.getStringExtra("duration");
            thumbnail = intent.getStringExtra("thumbnail");
            sdSizeMb = intent.getStringExtra("sd_size_mb");
            hdSizeMb = intent.getStringExtra("hd_size_mb");

            // Log the extracted data for debugging
            Log.d("chkissue", "onCreate: sdmb " + sdSizeMb);
            Log.d("chkissue", "onCreate: hdmb " + hdSizeMb);
            Log.d("chkissue", "onCreate: thumbnail " + thumbnail);
            Log.d("chkissue", "onCreate: sdsizebytes " + sdSizeBytes);
            Log.d("chkissue", "onCreate: Hdsizebytes " + hdSizeBytes);
            Log.d("chkissue", "onCreate: sdUrl " + sdUrl);
            Log.d("chkissue", "onCreate: HdUrl " + hdUrl);
            Log.d("chkissue", "onCreate: URL " + url);
            Log.d("chkissue", "onCreate: URi " + uri);
        LottieAnimationView downloadButton = findViewById(R.id.btnDownloadDaily);
        downloadButton.setOnClickListener(new DownloadClickListener(2, this));

        // Initialize ExoPlayer
        player = new ExoPlayer.Builder(this).build();

        // Initialize and show ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Video Stream");
        progressDialog.setMessage("Buffering...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        PlayerView playerView = findViewById(R.id.exo_player_view);

        // If the package lookup fails, the version stays "?", so a user agent is still built.
        String versionName = "?";
        try {
            String packageName = this.getPackageName();
            versionName = this.getPackageManager()
                    .getPackageInfo(packageName, 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        String androidVersion = Build.VERSION.RELEASE;
        // For example, app version 1.2 on Android 13 gives a middle part of "/1.2 (Linux;Android
        // 13) ".
        String userAgent = "dfgfd/" + versionName + " (Linux;Android " + androidVersion + ") " + "ExoPlayerLib/2.14.0";
        // With a user agent, DefaultDataSourceFactory sets it on HTTP requests and can also open
        // file and content URIs, which lets a local uri play too.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this,userAgent);

        Log.d("vurl", "onCreate: " + url);

        // Create MediaSource based on available URLs
        if (url != null) {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        } else if (uri != null) {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(uri)));
        } else if (hdUrl != null) {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(hdUrl)));
        } else if (sdUrl != null) {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(sdUrl)));
            Log.d("chkvideo", "onCreate: sd " + sdUrl);
        } else {
            mediaSource = null;
        }

        // Set up ExoPlayer with the MediaSource
        if (mediaSource != null) {
            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);
            progressDialog.dismiss();
            playerView.setPlayer(player);
        }

        closeLayout=findViewById(R.id.close);
        bannerContainer = findViewById(R.id.adaptivebannermainvideoplayer);
        closeLayout.setOnClickListener(new MultiActionClickListener(1,this));

    }

    /**
     * Sends one download request to the download service, using the size, URL and title given; the
     * type it passes on is always "mp4".
     */
    public final void startDownload(String size, String extension, String url, String title) {

        DownloadBuilder downloadBuilder = DownloadBuilder.getInstance(this);

        downloadBuilder.setVideoDetails(size, "mp4", url, title, false, "facebook.com");

        downloadBuilder.setActivity(this);

        DownloadInfo downloadInfo = downloadBuilder.build();

        // The intent is a single static object that is reused, so each call overwrites the
        // previous extras under the same keys. The static instance must already exist, or this
        // line throws a NullPointerException.
        Intent downloadIntent = FacebookVideoDownloader.instance.downloadIntent;
        DownloadManager.prepare();

        // Each DownloadInfo field is copied under the key name the service reads, so renaming a
        // key here means changing it there too.
        downloadIntent.putExtra("link", downloadInfo.link);
        downloadIntent.putExtra("name", downloadInfo.name);
        downloadIntent.putExtra("type", downloadInfo.type);
        downloadIntent.putExtra("size", downloadInfo.size);
        downloadIntent.putExtra("page", downloadInfo.page);
        downloadIntent.putExtra("chunked", downloadInfo.chunked);
        downloadIntent.putExtra("website", downloadInfo.website);

        // The service is started from the shared instance rather than from this activity, with the
        // intent filled above.
        FacebookVideoDownloader.instance.startService(downloadIntent);


        //toast design
        // Shown right after startService, so it reports that the request was sent, not that the
        // download finished.
        ToastHelper.create(this, getString(R.string.downloading_start), AppCompatResources.getDrawable(this, R.drawable.ic_download_toast), ContextCompat.getColor(this, R.color.successColor), ContextCompat.getColor(this, R.color.defaultTextColor)).show();
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish() closes the activity even if HostActivity's onBackPressed does not.
        finish();
    }
    @Override
    public final void attachBaseContext(Context base) {
        // This runs before onCreate, so the chosen locale is in place before the layout and
        // strings load.
        SharedPreferences sharedPreferences = base.getSharedPreferences("preferences", MODE_PRIVATE);
        // The default "English" matches no case, so with no saved choice, or any unlisted label,
        // the code stays "en". Matching is exact, dashes and spacing included: "French – Français"
        // gives "fr", but "French - Français" falls back to "en".
        String language = sharedPreferences.getString("Language", "English");
        String languageCode = "en";

        if (language != null) {
            switch (language) {
                case "English (US)": languageCode = "en"; break;
                case "Afrikaans – Afrikaans": languageCode = "af"; break;
                case "Arabic – عربي": languageCode = "ar"; break;
                case "Bengali - বাংলা": languageCode = "bn"; break;
                case "Bulgarian – български": languageCode = "bg"; break;
                case "Catalan –català": languageCode = "ca"; break;
                case "Chinese (Simplified) – 中国人": languageCode = "zh"; break;
                case "Croatian – Cruatu": languageCode = "hr"; break;
                case "Czech – čeština": languageCode = "cs"; break;
                case "Danish –dansk": languageCode = "da"; break;
                case "Dutch –Nederlands": languageCode = "nl"; break;
                case "Estonian – eesti keel": languageCode = "et"; break;
                case "Filipino – Filipino": languageCode = "fil"; break;
                case "Finnish – Suomalainen": languageCode = "fi"; break;
                case "French – Français": languageCode = "fr"; break;
                case "German – Deutsch": languageCode = "de"; break;
                case "Greek – Ελληνικά": languageCode = "el"; break;
                // Hebrew uses the older code "iw" rather than "he", as Indonesian below uses "in"
                // rather than "id".
                case "Hebrew – עִברִית": languageCode = "iw"; break;
                case "Hindi – हिन्दी": languageCode = "hi"; break;
                case "Hungarian – Magyar": languageCode = "hu"; break;
                case "Icelandic – íslenskur": languageCode = "is"; break;
                case "Indonesian – bahasa Indonesia": languageCode = "in"; break;
                case "Italian –Italiano": languageCode = "it"; break;
                case "Japanese –日本": languageCode = "ja"; break;
                case "Korean – 한국인": languageCode = "ko"; break;
                case "Latvian – latviski": languageCode = "lv"; break;
                case "Lithuanian – lietuvių": languageCode = "lt"; break;
                case "Malay -Melayu": languageCode = "ms"; break;
                case "Norwegian – norsk": languageCode = "no"; break;
                case "Persian – فارسی": languageCode = "fa"; break;
                case "Polish – Polski": languageCode = "pl"; break;
                case "Portuguese – Português": languageCode = "pt"; break;
                case "Romanian – Romena": languageCode = "ro"; break;
                case "Russian – Русский": languageCode = "ru"; break;
                case "Slovenian – Slovenščina": languageCode = "sl"; break;
                case "Spanish -Español": languageCode = "es"; break;
                case "Swedish – svenska": languageCode = "sv"; break;
                case "Thai – ไทย": languageCode = "th"; break;
                case "Turkish-Türk": languageCode = "tr"; break;
                case "Ukrainian – українська": languageCode = "uk"; break;
                case "Urdu-اردو": languageCode = "ur"; break;
                case "Vietnamese – Tiếng Việt": languageCode = "vi"; break;
            }
        }
        // The wrapped context becomes this activity's base, so resources resolve for languageCode.
        super.attachBaseContext(LocaleContextWrapper.wrap(base, languageCode));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is always built in onCreate, so it is non-null here; releasing it frees its
        // decoders and network connections.
        player.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback stops when the activity leaves the foreground, and nothing in this class starts
        // it again on resume.
        player.pause();
    }
}
