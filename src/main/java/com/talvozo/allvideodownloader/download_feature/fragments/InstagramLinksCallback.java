/*
 * Retrofit callback that turns the link lookup into the quality bottom sheet on HomeFragment. A
 * usable response fills the title, duration, thumbnail and size labels, then wires the SD, HD,
 * audio, download, watch and cancel controls to listeners that receive this callback and the
 * response. State is shared through fragment fields: selectedQuality, sheetCancelButton and
 * subAdContainer are written here. The ad callbacks later reach the fragment through this
 * callback. Every outcome ends by closing the fragment's loadingDialog.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import util.ErrorLogger;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;

import com.bumptech.glide.request.RequestOptions;

import app.home.listeners.SdQualityClickListener;
import app.home.listeners.HdQualityChoiceListener;
import app.home.listeners.AudioQualityChoiceListener;
import app.home.listeners.DownloadLinkClick;
import app.home.listeners.DismissSheetClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.clicks.InterestClickListener;

import toast.ToastHelper;

/**
 * Alternate Retrofit callback that builds the same quality sheet. Entry is stricter because an HD
 * URL is required. A catch-all turns any exception into the failure toast.
 */
public final class InstagramLinksCallback implements Callback<Resp> {
    /**
     * The host fragment. InstagramDownloadAdCallback and InstagramWatchAdCallback reach the
     * fragment's methods and fields through this field.
     */
    public final HomeFragment fragment;

    public InstagramLinksCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onResponse(Call<Resp> call, Response<Resp> response) {
        // Links are not null-checked here. A null getLinks() throws inside the try and ends in the
        // catch with the failure toast.
        if (response.isSuccessful()&& response.body() != null) {
                try {
                    // An SD-only response counts as a failure on this path.
                    if (response.body().getLinks().getHdUrl() != null) {
                        Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
                        HomeFragment homeFragment = this.fragment;
                        BottomSheetDialog sheetDialog = new BottomSheetDialog(homeFragment.context);
                        // Requested while the dialog has no content yet, which is when a window
                        // feature can still be requested.
                        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        sheetDialog.setContentView(R.layout.bottom_download);
                        // Inflated with a null root, so the root element's layout_ attributes are
                        // not applied. Every lookup below reads this copy, not the views from the
                        // layout id set on the dialog.
                        View contentView = homeFragment.getLayoutInflater().inflate(R.layout.bottom_download, null, false);
                        RelativeLayout sdSelectLayout = contentView.findViewById(R.id.sd_select);
                        ConstraintLayout topWithImageLayout = contentView.findViewById(R.id.top_with_image);
                        RelativeLayout topOrangeLayout = contentView.findViewById(R.id.top_orange);
                        // The header with the thumbnail is shown and the plain orange header is
                        // hidden.
                        topWithImageLayout.setVisibility(View.VISIBLE);
                        topOrangeLayout.setVisibility(View.GONE);
                        ImageView imageSDIcon = contentView.findViewById(R.id.img_sd);
                        ImageView imageHDIcon = contentView.findViewById(R.id.img_hd);
                        TextView dialogTitle = contentView.findViewById(R.id.tv_name);
                        TextView dialogDuration = contentView.findViewById(R.id.tv_duration);
                        // A null title falls back to the app name, while an empty title is shown
                        // as it is.
                        dialogTitle.setText(response.body().getTitle() != null ? response.body().getTitle() : homeFragment.getString(R.string.app_name));
                        // A null duration leaves the layout's default text in place.
                        if (response.body().duration() != null) {
                            dialogDuration.setText(response.body().duration());
                        }
                        Log.d("chksize", "onResponse: " + response.body().getLinks().getHdSizeBytes());
                        ImageView audioIcon = contentView.findViewById(R.id.img_mp3);
                        ImageView thumbnailImgView = contentView.findViewById(R.id.img_thumbnail);
                        // Glide loads the image in the background and shows the placeholder until
                        // it is ready. CENTER_CROP then fills the view and trims whatever
                        // overflows.
                        if (response.body().getThumbnailUrl() != null) {
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);
                            Log.d("chk_thumb", "onResponse: " + response.body().getThumbnailUrl());
                            Glide.with(homeFragment.context).load(response.body().getThumbnailUrl()).apply(options).into(thumbnailImgView);
                            thumbnailImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            Log.d("chk_thumb", "onResponse: null" + response.body().getThumbnailUrl());
                        }
                        RelativeLayout hdSelectLayout = contentView.findViewById(R.id.hd_select);
                        RelativeLayout audioSelectLayout = contentView.findViewById(R.id.audio_select);
                        TextView fastDownloadButton = contentView.findViewById(R.id.btn_fast_download);
                        TextView watchVideoButton = contentView.findViewById(R.id.btn_watch_video);
                        TextView sdFileSize = contentView.findViewById(R.id.tvSDFileSize);
                        TextView hdFileSize = contentView.findViewById(R.id.tvHDFileSize);
                        TextView audioFileSize = contentView.findViewById(R.id.tvAudioFileSize);
                        // Stored on the fragment so it stays reachable after this method returns.
                        // Its click listener is attached further down.
                        homeFragment.sheetCancelButton = contentView.findViewById(R.id.bottom_image_cancel);
                        // Overwritten by the null-checked assignment below, so the text set there
                        // is what displays.
                        sdFileSize.setText(response.body().getLinks().getSdSizeMbs());
                        if (response.body().getLinks().getHdSizeMbs() != null) {
                            hdFileSize.setText(response.body().getLinks().getHdSizeMbs());
                        } else {
                            hdFileSize.setText(R.string.na);
                        }
                        if (response.body().getLinks().getSdSizeMbs() != null) {
                            sdFileSize.setText(response.body().getLinks().getSdSizeMbs());
                        } else {
                            sdFileSize.setText(R.string.na);
                        }
                        if (response.body().getLinks().getAudioSizeMbs() != null) {
                            audioFileSize.setText(response.body().getLinks().getAudioSizeMbs());
                        } else {
                            audioFileSize.setText(R.string.na);
                        }


                        // Only handed to the fragment; nothing is added to this container here.
                        homeFragment.subAdContainer = contentView.findViewById(R.id.adaptive_banner_download);
                        // HD is always preselected because its URL is known to exist. Unlike
                        // FacebookLinksCallback, zero byte counts are not skipped, so HD is
                        // selected even when its size shows N/A.
                        homeFragment.selectedQuality = "hd";
                        // Only the HD radio icon is switched on. The SD and audio icons keep their
                        // layout background until a listener changes them.
                        imageHDIcon.setBackgroundResource(R.drawable.ic_radio_on);

                        // Each quality listener receives all three icons so that it can move the
                        // radio mark. Every one gets a trailing 0, whereas PinterestLinksCallback
                        // passes 1 to its own listeners.
                        sdSelectLayout.setOnClickListener(new SdQualityClickListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 0));
                        hdSelectLayout.setOnClickListener(new HdQualityChoiceListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 0));
                        audioSelectLayout.setOnClickListener(new AudioQualityChoiceListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 0));
                        // The download listener receives the sheet together with the response.
                        fastDownloadButton.setOnClickListener(new DownloadLinkClick(this, response, sheetDialog,0));
                        // The watch listener is created with 1, whereas PinterestLinksCallback
                        // creates its watch listener with 2.
                        watchVideoButton.setOnClickListener(new InterestClickListener(1, this, response));
                        homeFragment.sheetCancelButton.setOnClickListener(new DismissSheetClick(sheetDialog,0));
                        // Replaces the layout id set earlier with the inflated view that carries
                        // the listeners.
                        sheetDialog.setContentView(contentView);
                        // The transparent window background lets only the layout's own background
                        // show.
                        sheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        sheetDialog.show();
                        // Cleared only on this success path. Every failure branch leaves the typed
                        // link in the field.
                        homeFragment.urlInput.getText().clear();
                        // The cancel icon and the download callback close the sheet. Back and
                        // outside taps do not.
                        sheetDialog.setCancelable(false);
                        // Closed last, after the sheet is visible and the field has been cleared.
                        homeFragment.loadingDialog.dismiss();
                    } else {
                        // This branch shows the same failed_api text as every other failure
                        // branch.
                        ToastHelper.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api)).show();
                        // loadingDialog is null-checked on every failure path, so a missing
                        // loading dialog does not throw a second time.
                        if (this.fragment.loadingDialog != null) {
                            this.fragment.loadingDialog.dismiss();
                        }
                        Log.d("chk_resp", "response is null if" + response);
                    }
                }catch (Exception e){
                    ToastHelper.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api)).show();
                    if (this.fragment.loadingDialog != null) {
                        this.fragment.loadingDialog.dismiss();
                    }
                    Log.d("chk_resp", "onResponse: " + e);
                }
        } else {
            // Unsuccessful status or empty body. Nothing is inflated, and the URL input keeps its
            // text.
            Toast.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();
            if (this.fragment.loadingDialog != null) {
                this.fragment.loadingDialog.dismiss();
            }
            Log.d("chk_resp", "response is null " + response);
        }
    }

    /**
     * Transport or conversion failure. The user gets the failure toast, and the throwable goes to
     * ErrorLogger before the loading dialog closes.
     */
    @Override
    public final void onFailure(Call<Resp> call, Throwable th) {
        ToastHelper.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api)).show();
        // The message is wrapped in a StringBuilder and logged under chk_resp, the same tag the
        // Log.d calls above use.
        ErrorLogger.log(th, new StringBuilder().append("response is failed"), "chk_resp");
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
    }
}
