/*
 * Retrofit callback that turns the link lookup into the download bottom sheet on HomeFragment. A
 * usable response with an HD URL inflates bottom_download. It then fills the title, duration,
 * thumbnail and the three size labels, makes HD the default quality, and attaches listeners that
 * receive this callback, the response and the radio icons. The sheet is shown before the URL field
 * is cleared and the loading dialog is closed. Every failure path instead shows the failed_api
 * toast and closes the loading dialog if one exists.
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
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;

import app.home.listeners.QualityRadioClickListener;
import app.home.listeners.HdQualityClickListener;
import app.home.listeners.AudioQualityOptionListener;
import app.home.listeners.DismissDialogClickListener;
import app.home.listeners.DownloadChoiceClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.clicks.ResultClickListener;

import toast.ToastHelper;

/**
 * Variant of ThreadsLinksCallback with stricter and looser rules. An HD link is required. Size labels
 * are chosen by null text rather than zero bytes, and the sheet's title view is handed to the
 * download handler.
 */
public final class PinterestLinksCallback implements Callback<Resp> {
    /**
     * The host fragment. Its context, inflater, loadingDialog and shared fields are used
     * throughout, and PinterestDownloadAdCallback reaches the fragment through this field.
     */
    public final HomeFragment homeFragment;

    public PinterestLinksCallback(HomeFragment hf) {
        this.homeFragment = hf;
    }

    /**
     * Network or conversion failure. The error is logged under "chk_resp", and the loading dialog,
     * if present, is closed.
     */
    @Override
    public final void onFailure(Call<Resp> call, Throwable t) {
        ToastHelper.makeText(this.homeFragment.context, this.homeFragment.context.getResources().getString(R.string.failed_api)).show();
        // Transport errors go to ErrorLogger. onResponse only ever logs through Log.d.
        ErrorLogger.log(t, new StringBuilder("response is failed"), "chk_resp");
        Dialog dialog = this.homeFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResponse(Call<Resp> call, Response<Resp> response) {
        // Declared up front and assigned only on the success branch.
        BottomSheetDialog bottomSheetDialog;
        LayoutInflater layoutInflater;
        View contentView;
        RelativeLayout sdSelectLayout;
        ImageView imageSDIcon;
        ImageView imageHDIcon;
        TextView dialogTitle;
        ImageView audioIcon;
        RelativeLayout hdSelectLayout;
        RelativeLayout audioSelectLayout;
        TextView fastDownloadButton;
        TextView watchVideoButton;
        TextView sdFileSizeTextView;
        TextView hdFileSizeTextView;
        TextView audioFileSizeTextView;
        // A 2xx status with a null body is treated like an error status and goes to the else
        // branch.
        if (response.isSuccessful() && response.body() != null) {
            // Anything thrown while the sheet is being built lands in the catch below. Examples
            // are a null links object, or a view id missing from the layout, since findViewById
            // then returns null.
            try {

                // Only the HD link is checked. A response carrying just an SD link is rejected
                // here, although ThreadsLinksCallback would accept it.
                if (response.body().getLinks().getHdUrl() == null) {
                    ToastHelper.makeText(homeFragment.context, homeFragment.context.getResources().getString(R.string.failed_api)).show();

                    Dialog dialog = homeFragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Logs the whole Response object rather than its body.
                    Log.d("chk_resp", "response is null if" + response);
                } else {
                    Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
                    bottomSheetDialog = new BottomSheetDialog(homeFragment.context);
                    // The no-title feature has to be requested before any
                    // content is set, or the call throws.
                    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bottomSheetDialog.setContentView(R.layout.bottom_download);
                    layoutInflater = homeFragment.getLayoutInflater();
                    // Inflated with no parent. It becomes the sheet's content only once every view
                    // in it is wired up.
                    contentView = layoutInflater.inflate(R.layout.bottom_download, null, false);
                    // Lookups go to the inflated copy. The views from the layout id set on the
                    // dialog are never touched.
                    sdSelectLayout = contentView.findViewById(R.id.sd_select);
                    ConstraintLayout topWithImageLayout = contentView.findViewById(R.id.top_with_image);
                    RelativeLayout topOrangeLayout = contentView.findViewById(R.id.top_orange);
                    // The image header is shown and the orange header is hidden, so the thumbnail
                    // area is visible.
                    topWithImageLayout.setVisibility(View.VISIBLE);
                    topOrangeLayout.setVisibility(View.GONE);

                    imageSDIcon = contentView.findViewById(R.id.img_sd);
                    imageHDIcon = contentView.findViewById(R.id.img_hd);

                    dialogTitle = contentView.findViewById(R.id.tv_name);
                    TextView dialogDuration = contentView.findViewById(R.id.tv_duration);

                    // A missing title falls back to the app name. Downloads started from this
                    // sheet use this displayed text.
                    if (response.body().getTitle() != null) {
                        dialogTitle.setText(response.body().getTitle());
                    } else {
                        String titlex = homeFragment.getString(R.string.app_name);
                        dialogTitle.setText(titlex);
                    }

                    // A null duration leaves the layout's default text in place.
                    if (response.body().duration() != null) {
                        dialogDuration.setText(response.body().duration());
                    }

                    audioIcon = contentView.findViewById(R.id.img_mp3);

                    ImageView thumbnailImgView = contentView.findViewById(R.id.img_thumbnail);
                    // Without a thumbnail URL the image view keeps its layout default.
                    if (response.body().getThumbnailUrl() != null) {
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);

                        Log.d("chk_thumb", "onResponse: " + response.body().getThumbnailUrl());

                        // Glide loads the image in the background and shows the placeholder until
                        // it is ready.
                        Glide.with(homeFragment.context)
                                .load(response.body().getThumbnailUrl())
                                .apply(requestOptions)
                                .into(thumbnailImgView);

                        // CENTER_CROP fills the view and trims whatever overflows.
                        thumbnailImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    } else {
                        Log.d("chk_thumb", "onResponse: null" + response.body().getThumbnailUrl());
                    }

                    hdSelectLayout = contentView.findViewById(R.id.hd_select);
                    audioSelectLayout = contentView.findViewById(R.id.audio_select);
                    fastDownloadButton = contentView.findViewById(R.id.btn_fast_download);
                    watchVideoButton = contentView.findViewById(R.id.btn_watch_video);

                    sdFileSizeTextView = contentView.findViewById(R.id.tvSDFileSize);
                    hdFileSizeTextView = contentView.findViewById(R.id.tvHDFileSize);
                    audioFileSizeTextView = contentView.findViewById(R.id.tvAudioFileSize);
                    // Kept on the fragment so code outside this callback can reach the cancel
                    // view.
                    homeFragment.sheetCancelButton = contentView.findViewById(R.id.bottom_image_cancel);

                    sdFileSizeTextView.setText(response.body().getLinks().getSdSizeMbs());

                    // Only a null size text shows na here. A zero-byte size that still has text
                    // shows that text, unlike ThreadsLinksCallback.
                    if (response.body().getLinks().getHdSizeMbs() != null) {
                        hdFileSizeTextView.setText(response.body().getLinks().getHdSizeMbs());
                    } else {
                        hdFileSizeTextView.setText(R.string.na);
                    }

                    // This overwrites the SD text set above, so this branch decides what is shown.
                    if (response.body().getLinks().getSdSizeMbs() != null) {
                        sdFileSizeTextView.setText(response.body().getLinks().getSdSizeMbs());
                    } else {
                        sdFileSizeTextView.setText(R.string.na);
                    }

                    if (response.body().getLinks().getAudioSizeMbs() != null) {
                        audioFileSizeTextView.setText(response.body().getLinks().getAudioSizeMbs());
                    } else {
                        audioFileSizeTextView.setText(R.string.na);
                    }

                    // Only stored on the fragment; nothing is added to this container in this
                    // method.
                    homeFragment.subAdContainer = contentView.findViewById(R.id.adaptive_banner_download);

                    // HD starts selected. The ad callbacks compare selectedQuality with == against "sd",
                    // "hd" and "audio", so it must be set from those literals.
                    homeFragment.selectedQuality = "hd";
                    // Only the HD icon is switched on. The SD and audio icons keep their layout
                    // background until a listener changes them.
                    imageHDIcon.setBackgroundResource(R.drawable.ic_radio_on);

                    // Each radio listener receives all three icons so it can move the mark. Every
                    // one here gets a trailing 1, whereas InstagramLinksCallback passes 0 to its
                    // own listeners.
                    sdSelectLayout.setOnClickListener(new QualityRadioClickListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 1));

                    hdSelectLayout.setOnClickListener(new HdQualityClickListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 1));

                    audioSelectLayout.setOnClickListener(new AudioQualityOptionListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 1));

                    // The title view is passed so the download is named after the displayed title.
                    fastDownloadButton.setOnClickListener(new DownloadChoiceClickListener(this, response, dialogTitle, bottomSheetDialog));
                    // The watch listener is created with 2, whereas InstagramLinksCallback creates
                    // its watch listener with 1.
                    watchVideoButton.setOnClickListener(new ResultClickListener(2, this, response));

                    // The cancel icon is one of the controls that can still close the sheet after
                    // cancelable is turned off.
                    homeFragment.sheetCancelButton.setOnClickListener(new DismissDialogClickListener(bottomSheetDialog, 1));

                    // The inflated view replaces the layout set right after construction.
                    bottomSheetDialog.setContentView(contentView);
                    // Transparent, so only the layout's own background is drawn.
                    bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    bottomSheetDialog.show();

                    // The URL field is cleared only after the sheet is on screen. On every failure
                    // path the typed link is kept.
                    homeFragment.urlInput.getText().clear();

                    // Back press and outside touches no longer close the sheet. It has to be
                    // closed from its own controls.
                    bottomSheetDialog.setCancelable(false);

                    // The loading dialog closes only once the sheet is on screen and the field has
                    // been cleared.
                    homeFragment.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // Unlike the missing-HD branch, this path writes no log line, and it shows the
                // toast through Toast instead of ToastHelper.
                Context context = homeFragment.context;
                Toast.makeText(context, context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();
                Dialog dialog = homeFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            // Covers error statuses and a 2xx response with an empty body. The whole Response,
            // including its status code, is written to the log below.
            Context context = homeFragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();

            Dialog progressDialog = homeFragment.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Log.d("chk_resp", "response is null " + response);

        }

    }
}
