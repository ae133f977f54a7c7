/*
 * Plays a completed download once a full-screen ad is over, and a failed show takes the same path.
 * It clears the shared ad state, so the next interstitial has to be loaded again and pacing starts
 * from 1. It then rebuilds the file from the holder's base name and extension and turns it into a
 * FileProvider content URI. That URI goes as a string extra named "uri" to AudioPlayer or
 * VideoPlayer.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.VideoPlayer;

import java.io.File;
import java.util.Objects;

import adstate.AdState;

/**
 * Opens the row's file after an interstitial. onAdDismissedFullScreenContent resets ad state the same way the delete
 * flow does, then starts the matching player.
 */
public final class OpenAfterAdCallback extends FullScreenContentCallback {
    public final CompletedDownloadsFragment.CompletedViewHolder holder;

    public OpenAfterAdCallback(CompletedDownloadsFragment.CompletedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        File mediaFile = new File(new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), holder.fileBaseName + "." + holder.fileExtension);
        Intent intent;
        // An exact match on "mp3" picks AudioPlayer, which also gets the base name as "name"; any
        // other extension, "MP3" included, goes to VideoPlayer with only the URI.
        if (Objects.equals(holder.fileExtension, "mp3")) {
            intent = new Intent(holder.fragment.getActivity(), AudioPlayer.class);
            Uri uri = FileProvider.getUriForFile(holder.fragment.getActivity(), "com.talvozo.allvideodownloader.fileprovider", mediaFile);
            intent.putExtra("uri", String.valueOf(uri));
            intent.putExtra("name", holder.fileBaseName);
        } else {
            intent = new Intent(holder.fragment.getActivity(), VideoPlayer.class);
            Uri uri = FileProvider.getUriForFile(holder.fragment.getActivity(), "com.talvozo.allvideodownloader.fileprovider", mediaFile);
            intent.putExtra("uri", String.valueOf(uri));
        }
        holder.fragment.startActivity(intent);
    }

    /**
     * Failing to show and showing only log. If onAdDismissedFullScreenContent never runs, the file is not opened from this callback.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Despite only logging the message, this goes on to the dismissed path, so the state is
        // reset and the player still opens.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
