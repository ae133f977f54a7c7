/*
 * Application class that, when the process starts, publishes itself in two static fields, prepares
 * an Intent aimed at DownloadManager, initialises Firebase Analytics, and starts the app-open ad
 * manager.
 */
package com.talvozo.allvideodownloader;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

public class FacebookVideoDownloader extends Application {
    public Intent downloadIntent;
    public static FacebookVideoDownloader instance;
    public static FacebookVideoDownloader sharedInstance;

    @Override
    public final void onCreate() {
        super.onCreate();
        FacebookVideoDownloader.instance = this;
        sharedInstance = this;
        this.downloadIntent = new Intent(getApplicationContext(), DownloadManager.class);
        FirebaseAnalytics.getInstance(this);
        // The manager registers its own callbacks in its constructor, so no reference is kept.
        new AppOpenManager(this);

    }
}
