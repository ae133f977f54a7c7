/*
 * Handles the video-info reply for a page URL and, if the reply has an HD or SD link, builds a
 * bottom-sheet download dialog from it. The sheet shows the title, duration, thumbnail and the
 * size of each format, with HD preselected. Its SD, HD and audio rows get listeners that share
 * this callback's player and the reply, and the download button gets a DownloadClickListener that
 * carries the page URL. A failed request, a reply with neither link, or any exception during the
 * build all end with a toast and the loading dialog dismissed.
 */
package app.dailymotion.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.PauseDownloadClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.DailymotionPlayer;

import com.bumptech.glide.request.RequestOptions;

import util.ErrorLogger;

import toast.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DailymotionInfoCallback implements Callback<Resp> {
    /**
     * Activity that hosts the dialogs; the row listeners reach it through this field to store the
     * selected format.
     */
    public final DailymotionPlayer videoPlayer;
    /**
     * Page URL, passed unchanged to the download button's listener for the conversion request.
     */
    public final String url;

    public DailymotionInfoCallback(DailymotionPlayer dailymotionPlayer, String pageUrl) {
        this.videoPlayer = dailymotionPlayer;
        this.url = pageUrl;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Resp> call, Throwable th) {
        ToastHelper.makeText(this.videoPlayer, R.string.failed_api).show();
        ErrorLogger.log(th, new StringBuilder("response is failed"), "chk_resp");
        Dialog dialog = this.videoPlayer.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Resp> call, Response<Resp> response) {
        // An HTTP error or an empty body gets the same toast and dismissal as a network failure.
        if (!response.isSuccessful() || response.body() == null) {
            ToastHelper.makeText(this.videoPlayer, R.string.failed_api).show();
            Dialog dialog = this.videoPlayer.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.d("chk_resp", "response is null " + response);
            return;
        }
        try {
            // Either link is enough to show the sheet. A reply with only audio skips the block and
            // ends with the failed-API toast after it.
            if (response.body().getLinks().getHdUrl() != null || response.body().getLinks().getSdUrl() != null) {
                Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
                // The sheet first receives the layout by resource id, and a separately inflated
                // copy replaces it at the end; content and listeners are set only on views of that
                // copy.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.videoPlayer);
                bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bottomSheetDialog.setContentView(R.layout.bottom_download);
                View dialogView = this.videoPlayer.getLayoutInflater().inflate(R.layout.bottom_download, null, false);
                View sdSelect = dialogView.findViewById(R.id.sd_select);
                ConstraintLayout thumbnailHeader = dialogView.findViewById(R.id.top_with_image);
                dialogView.findViewById(R.id.top_orange).setVisibility(View.GONE);
                // The plain header is hidden and the thumbnail header shown.
                thumbnailHeader.setVisibility(View.VISIBLE);
                ImageView sdImage = dialogView.findViewById(R.id.img_sd);
                ImageView hdImage = dialogView.findViewById(R.id.img_hd);
                TextView titleText = dialogView.findViewById(R.id.tv_name);
                TextView durationText = dialogView.findViewById(R.id.tv_duration);
                if (response.body().getTitle() != null) {
                    titleText.setText(response.body().getTitle());
                } else {
                    // Falls back to the app name when the reply has no title.
                    titleText.setText(this.videoPlayer.getString(R.string.app_name));
                }
                if (response.body().duration() != null) {
                    durationText.setText(response.body().duration());
                }
                ImageView audioImage = dialogView.findViewById(R.id.img_mp3);
                ImageView thumbnailImage = dialogView.findViewById(R.id.img_thumbnail);
                if (response.body().getThumbnailUrl() != null) {
                    // The placeholder stays visible until the image loads; the scale type is set
                    // after the load is requested.
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);
                    Log.d("chk_thumb", "onResponse: " + response.body().getThumbnailUrl());
                    Glide.with(this.videoPlayer).load(response.body().getThumbnailUrl()).apply(options).into(thumbnailImage);
                    thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    Log.d("chk_thumb", "onResponse: null" + response.body().getThumbnailUrl());
                }
                View hdSelect = dialogView.findViewById(R.id.hd_select);
                View audioSelect = dialogView.findViewById(R.id.audio_select);
                View fastDownloadButton = dialogView.findViewById(R.id.btn_fast_download);
                // The watch button is hidden, which leaves fast download as the sheet's action
                // button.
                dialogView.findViewById(R.id.btn_watch_video).setVisibility(View.GONE);
                TextView sdSizeText = dialogView.findViewById(R.id.tvSDFileSize);
                TextView hdSizeText = dialogView.findViewById(R.id.tvHDFileSize);
                TextView audioSizeText = dialogView.findViewById(R.id.tvAudioFileSize);
                // The cancel image is stored on the player; here it gets a listener that is given
                // the sheet.
                this.videoPlayer.thumbnailView = dialogView.findViewById(R.id.bottom_image_cancel);
                sdSizeText.setText(response.body().getLinks().getSdSizeMbs());
                // Each size is shown as given, or as the na string when the reply has none; the
                // row listeners later use the same null checks to decide whether a row can be
                // chosen.
                if (response.body().getLinks().getHdSizeMbs() != null) {
                    hdSizeText.setText(response.body().getLinks().getHdSizeMbs());
                } else {
                    hdSizeText.setText(R.string.na);
                }
                if (response.body().getLinks().getSdSizeMbs() != null) {
                    sdSizeText.setText(response.body().getLinks().getSdSizeMbs());
                } else {
                    sdSizeText.setText(R.string.na);
                }
                if (response.body().getLinks().getAudioSizeMbs() != null) {
                    audioSizeText.setText(response.body().getLinks().getAudioSizeMbs());
                } else {
                    audioSizeText.setText(R.string.na);
                }
                // The banner container inside the sheet is stored on the player.
                this.videoPlayer.adContainer = dialogView.findViewById(R.id.adaptive_banner_download);
                // HD is the default even when the reply has no HD size, because availability is
                // checked only when a row is tapped.
                this.videoPlayer.selectedFormat = "hd";
                hdImage.setBackgroundResource(R.drawable.ic_radio_on);
                // SD uses the shared QualityOptionClickListener with type 0, while HD and audio
                // have their own listeners; each one gets all three images so it can move the
                // radio mark.
                sdSelect.setOnClickListener(new QualityOptionClickListener(this, response, sdImage, hdImage, audioImage, 0));
                hdSelect.setOnClickListener(new HdQualityClickListener(this, response, sdImage, hdImage, audioImage));
                audioSelect.setOnClickListener(new AudioQualityClickListener(this, response, sdImage, hdImage, audioImage));
                fastDownloadButton.setOnClickListener(new DownloadClickListener(this, this.url, response, bottomSheetDialog));
                this.videoPlayer.thumbnailView.setOnClickListener(new PauseDownloadClickListener(bottomSheetDialog, 1));
                bottomSheetDialog.setContentView(dialogView);
                bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                bottomSheetDialog.show();
                // setCancelable(false) means back presses and taps outside do not close the sheet.
                bottomSheetDialog.setCancelable(false);
                // The loading dialog is dismissed only once the sheet is showing.
                this.videoPlayer.loadingDialog.dismiss();
                return;
            }
            // Reached when the reply has neither an HD nor an SD link.
            ToastHelper.makeText(this.videoPlayer, R.string.failed_api).show();
            Dialog progressDialog = this.videoPlayer.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Log.d("chk_resp", "response is null if" + response);
        } catch (Exception e) {
            Log.d("chk_resp", "onResponse: " + e);
            ToastHelper.makeText(this.videoPlayer, R.string.failed_api).show();
            if (this.videoPlayer.loadingDialog != null) {
                this.videoPlayer.loadingDialog.dismiss();
            }
        }
    }
}
