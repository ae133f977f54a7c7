/*
 * Turns the result of a link lookup into a quality-picker bottom sheet. On a usable response it
 * fills the sheet with the title, duration, thumbnail and per-quality sizes, preselects HD, and
 * wires the picker rows and buttons to listeners that share this callback and the response. Every
 * other outcome shows the failed-API toast and dismisses the fragment's loading dialog: a
 * transport failure, an unsuccessful status, a missing body, no SD or HD URL, or an exception
 * while building. State flows back into HomeFragment through its public fields selectedQuality,
 * sheetCancelButton, subAdContainer, urlInput and loadingDialog.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import util.ErrorLogger;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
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

import app.clicks.InterestClickListener;

import toast.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AllLinksCallback implements Callback<Resp> {
    /**
     * The fragment whose context, inflater and public fields every branch reads and writes; the ad
     * callbacks reach it through this field too.
     */
    public final HomeFragment fragment;

    public AllLinksCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * On a transport or conversion failure the user sees the shared failed-API toast through
     * ToastHelper. The throwable goes to ErrorLogger under tag "chk_resp", and the loading dialog
     * is dismissed only if the fragment still holds one.
     */
    @Override
    public final void onFailure(Call<Resp> call, Throwable th) {
        ToastHelper.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api)).show();
        ErrorLogger.log(th, new StringBuilder("response is failed"), "chk_resp");
        Dialog dialog = this.fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResponse(Call<Resp> call, Response<Resp> response) {
        // An HTTP error status or an empty body skips the sheet entirely and falls to the toast
        // branch at the end.
        if (response.isSuccessful() && response.body() != null) {
            // The try covers the whole build, so any runtime exception ends in the same toast and
            // dialog dismissal instead of reaching the caller. For example, a null from getLinks()
            // is dereferenced at the first check and lands here.
            try {
                // One of the two video URLs is enough. A response with only an audio URL goes to
                // the else branch.
                if (response.body().getLinks().getHdUrl() != null || response.body().getLinks().getSdUrl() != null) {
                    Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.fragment.context);
                    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bottomSheetDialog.setContentView(R.layout.bottom_download);
                    LayoutInflater inflater = this.fragment.getLayoutInflater();
                    // This view is inflated with no parent and later set as the sheet's content.
                    // Every findViewById below searches it, so the listeners are bound to what the
                    // user sees.
                    View contentView = inflater.inflate(R.layout.bottom_download, null, false);
                    RelativeLayout sdSelectLayout = contentView.findViewById(R.id.sd_select);
                    ConstraintLayout topWithImageLayout = contentView.findViewById(R.id.top_with_image);
                    RelativeLayout topOrangeLayout = contentView.findViewById(R.id.top_orange);
                    // Shows the header with the thumbnail and hides the plain orange header.
                    topWithImageLayout.setVisibility(View.VISIBLE);
                    topOrangeLayout.setVisibility(View.GONE);
                    ImageView imageSDIcon = contentView.findViewById(R.id.img_sd);
                    ImageView imageHDIcon = contentView.findViewById(R.id.img_hd);
                    TextView dialogTitle = contentView.findViewById(R.id.tv_name);
                    TextView dialogDuration = contentView.findViewById(R.id.tv_duration);
                    if (response.body().getTitle() != null) {
                        dialogTitle.setText(response.body().getTitle());
                    } else {
                        // The app name is only shown. The download ad callback reads getTitle()
                        // again and passes null when it is missing.
                        dialogTitle.setText(this.fragment.getString(R.string.app_name));
                    }
                    // When the duration is null, the text view keeps whatever the layout gives it.
                    if (response.body().duration() != null) {
                        dialogDuration.setText(response.body().duration());
                    }
                    ImageView audioIcon = contentView.findViewById(R.id.img_mp3);
                    ImageView thumbnailImgView = contentView.findViewById(R.id.img_thumbnail);
                    if (response.body().getThumbnailUrl() != null) {
                        // Glide shows the placeholder until the thumbnail loads into the view.
                        // With no thumbnail URL, the view is left as the layout draws it.
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);
                        Log.d("chk_thumb", "onResponse: " + response.body().getThumbnailUrl());
                        Glide.with(this.fragment.context).load(response.body().getThumbnailUrl()).apply(requestOptions).into(thumbnailImgView);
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
                    this.fragment.sheetCancelButton = contentView.findViewById(R.id.bottom_image_cancel);
                    sdFileSize.setText(response.body().getLinks().getSdSizeMbs());
                    // Each size label shows the size text when present, otherwise the N/A string.
                    // Unlike the Facebook sheet, a zero byte count does not turn a label into N/A
                    // here.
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
                    // Stored on the fragment, as the cancel button is, so both fields point at the
                    // most recently built sheet.
                    this.fragment.subAdContainer = contentView.findViewById(R.id.adaptive_banner_download);
                    // HD is the default on every sheet this class opens, whatever sizes the
                    // response has. AllLinksDownloadAdCallback compares by reference against the
                    // same interned "hd" literal, so this assignment takes its HD branch.
                    this.fragment.selectedQuality = "hd";
                    imageHDIcon.setBackgroundResource(R.drawable.ic_radio_on);
                    // The three quality rows get the same arguments: this callback, the response,
                    // all three radio icons and a trailing 1.
                    sdSelectLayout.setOnClickListener(new SdQualityClickListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 1));
                    hdSelectLayout.setOnClickListener(new HdQualityChoiceListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 1));
                    audioSelectLayout.setOnClickListener(new AudioQualityChoiceListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 1));
                    // Only the download and cancel listeners receive the sheet itself.
                    fastDownloadButton.setOnClickListener(new DownloadLinkClick(this, response, bottomSheetDialog, 1));
                    watchVideoButton.setOnClickListener(new InterestClickListener(2, this, response));
                    this.fragment.sheetCancelButton.setOnClickListener(new DismissSheetClick(bottomSheetDialog, 1));
                    // Replaces the layout set at the start with the populated view.
                    bottomSheetDialog.setContentView(contentView);
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    bottomSheetDialog.show();
                    // The URL box is cleared only once the sheet is up. Every failure path leaves
                    // the typed link in place.
                    this.fragment.urlInput.getText().clear();
                    // After this, back presses and outside taps no longer close the sheet. The
                    // cancel icon and the download ad callback still do.
                    bottomSheetDialog.setCancelable(false);
                    this.fragment.loadingDialog.dismiss();
                } else {
                    // Reached when both the HD and SD URLs are null.
                    ToastHelper.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api)).show();
                    Dialog dialog = this.fragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Log.d("chk_resp", "response is null if" + response);
                }
            } catch (Exception e) {
                Log.d("chk_resp", "onResponse: " + e);
                // Uses the platform Toast rather than ToastHelper, with the same message.
                Toast.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();
                Dialog dialog = this.fragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            // Covers a non-2xx status or a null body.
            Toast.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();
            Dialog progressDialog = this.fragment.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Log.d("chk_resp", "response is null " + response);
        }
    }
}
