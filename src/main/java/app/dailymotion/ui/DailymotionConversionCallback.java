/*
 * Receives the reply to the conversion request sent for an SD or HD download. A successful reply
 * with a body carries a task id, which goes to DailymotionPlayer.connectWebSocket so that progress
 * can be followed. Each failure path dismisses the loading dialog. An HTTP error, an empty body or
 * an exception also resets the interstitial counter and finishes the player, while a network
 * failure only shows a toast.
 */
package app.dailymotion.ui;

import android.app.Dialog;
import android.util.Log;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.DailymotionPlayer;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import conversion.ConversionResponse;

import toast.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DailymotionConversionCallback implements Callback<ConversionResponse> {
    public final DailymotionPlayer videoPlayer;

    /**
     * The string argument is the video title; the converted file is saved under it.
     */
    public DailymotionConversionCallback(DailymotionPlayer dailymotionPlayer, String title) {
        // The title is set at construction, so it is already on the player before any reply
        // arrives.
        this.videoPlayer = dailymotionPlayer;
        dailymotionPlayer.videoTitle = title;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ConversionResponse> call, Throwable th) {
        // Unlike the other failure paths, this one leaves the player activity open.
        ToastHelper.makeText(this.videoPlayer, R.string.failed_api).show();
        Dialog dialog = this.videoPlayer.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ConversionResponse> call, Response<ConversionResponse> response) {
        // An HTTP error or an empty body closes the player without a toast.
        if (!response.isSuccessful() || response.body() == null) {
            Dialog dialog = this.videoPlayer.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            HomeFragment.interstitialCount = 1;
            this.videoPlayer.finish();
            Log.d("chk_resp_second", "response is null " + response);
            return;
        }
        try {
            Log.d("chk_resp_second", "url : " + response.body().getTaskId());
            DailymotionPlayer.connectWebSocket(this.videoPlayer, response.body().getTaskId());
            // The dialog is dismissed only after the socket call returns, so an exception from
            // that call goes to the catch branch with the dialog still open.
            Dialog progressDialog = this.videoPlayer.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("chk_resp_second", "onResponse: " + e);
            ToastHelper.makeText(this.videoPlayer, R.string.failed_api).show();
            Dialog progressDialog = this.videoPlayer.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            HomeFragment.interstitialCount = 1;
            this.videoPlayer.finish();
        }
    }
}
