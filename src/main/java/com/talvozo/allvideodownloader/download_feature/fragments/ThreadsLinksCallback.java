/*
 * Turns the reply of the link lookup into a bottom sheet where the user picks a quality. On a
 * usable reply it inflates bottom_download and fills in the title, duration, thumbnail and
 * per-quality sizes from the Resp. It also stores several views and the default quality "hd" on
 * the HomeFragment, and attaches click listeners that receive this callback, the response and the
 * sheet. ThreadsDownloadAdCallback and ThreadsWatchAdCallback reach the fragment later through the
 * public homeFragment field. Every failure path shows failed_api and closes the loading dialog,
 * leaving the typed URL in place.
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

import app.dailymotion.ui.QualityOptionClickListener;

import app.home.listeners.SdQualityClick;
import app.home.listeners.HdQualityClick;
import app.home.listeners.QualityDownloadClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.clicks.ClickHandler;
import app.clicks.PrivacyDialogClickListener;

import toast.ToastHelper;

/**
 * Retrofit callback for the link lookup. A usable result builds the quality-picker bottom sheet. A
 * failed call or a bad status shows the failed_api message and closes the loading dialog.
 */
public final class ThreadsLinksCallback implements Callback<Resp> {
    /**
     * Public so that listeners and ad callbacks given this object can call back into the fragment.
     * It also supplies the context, dialogs and URL input used here.
     */
    public final HomeFragment homeFragment;

    public ThreadsLinksCallback(HomeFragment hf) {
        this.homeFragment = hf;
    }

    /**
     * Network or conversion failure. The error is logged under "chk_resp", and the loading dialog,
     * if present, is closed so the screen is not left blocked.
     */
    @Override
    public final void onFailure(Call<Resp> call, Throwable t) {
        ToastHelper.makeText(this.homeFragment.context, this.homeFragment.context.getResources().getString(R.string.failed_api)).show();
        ErrorLogger.log(t, new StringBuilder("response is failed"), "chk_resp");
        // Copied to a local so the null check and the dismiss use the same reference.
        Dialog dialog = this.homeFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onResponse(Call<Resp> call, Response<Resp> response) {
        // Assigned only in the branch that builds the sheet.
        BottomSheetDialog bottomSheetDialog;
        // A 2xx status with a null body is treated like an error status and goes to the else
        // branch.
        if (response.isSuccessful() && response.body() != null) {
            // Any exception while building the sheet is caught and shown as failed_api, for
            // example a null links object or a null byte count.
            try {

                // The result is rejected only when both video links are null. One link is enough
                // to open the sheet.
                if (response.body().getLinks().getSdUrl() == null && response.body().getLinks().getHdUrl() == null) {

                    // Same outcome as a failed call: a message, the loading dialog closed, no
                    // sheet.
                    ToastHelper.makeText(homeFragment.context, homeFragment.context.getResources().getString(R.string.failed_api)).show();

                    Dialog dialog = homeFragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Logs the response object itself, since there is no usable link to print.
                    Log.d("chk_resp", "response is null if" + response);
                } else {
                    // The HD link logged here may be null when only SD is present.
                    Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
                    bottomSheetDialog = new BottomSheetDialog(homeFragment.context);
                    // The no-title feature has to be requested before any
                    // content is set, or the call throws.
                    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bottomSheetDialog.setContentView(R.layout.bottom_download);
                    LayoutInflater layoutInflater = homeFragment.getLayoutInflater();
                    // Inflated with no parent. It becomes the sheet's content only once every view
                    // in it is wired up.
                    View contentView = layoutInflater.inflate(R.layout.bottom_download, null, false);
                    // The sd_select, hd_select and audio_select rows each get a click listener
                    // further down, and each listener is given all three radio icons, not just its
                    // own.
                    RelativeLayout sdSelectLayout = contentView.findViewById(R.id.sd_select);
                    ConstraintLayout topWithImageLayout = contentView.findViewById(R.id.top_with_image);
                    RelativeLayout topOrangeLayout = contentView.findViewById(R.id.top_orange);
                    // The header with the thumbnail is shown and the plain header is hidden.
                    topWithImageLayout.setVisibility(View.VISIBLE);
                    topOrangeLayout.setVisibility(View.GONE);

                    ImageView imageSDIcon = contentView.findViewById(R.id.img_sd);
                    ImageView imageHDIcon = contentView.findViewById(R.id.img_hd);

                    TextView dialogTitle = contentView.findViewById(R.id.tv_name);
                    TextView dialogDuration = contentView.findViewById(R.id.tv_duration);

                    // A missing title falls back to the app name, so the title view is never
                    // blank.
                    if (response.body().getTitle() != null) {
                        dialogTitle.setText(response.body().getTitle());
                    } else {
                        String titlex = homeFragment.getString(R.string.app_name);
                        dialogTitle.setText(titlex);
                    }

                    // Duration has no fallback. A null leaves the view's layout default text.
                    if (response.body().duration() != null) {
                        dialogDuration.setText(response.body().duration());
                    }

                    ImageView audioIcon = contentView.findViewById(R.id.img_mp3);

                    ImageView thumbnailImgView = contentView.findViewById(R.id.img_thumbnail);
                    // Without a thumbnail URL the image view keeps its layout default.
                    if (response.body().getThumbnailUrl() != null) {
                        // Glide shows the placeholder drawable until the image arrives, and the
                        // load runs asynchronously, so the sheet is not held up by it.
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);

                        Log.d("chk_thumb", "onResponse: " + response.body().getThumbnailUrl());

                        Glide.with(homeFragment.context)
                                .load(response.body().getThumbnailUrl())
                                .apply(requestOptions)
                                .into(thumbnailImgView);

                        // Set on the view directly, so it applies to the placeholder and to the
                        // loaded image alike.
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
                    // Kept on the fragment so code outside this callback can reach the cancel
                    // view.
                    homeFragment.sheetCancelButton = contentView.findViewById(R.id.bottom_image_cancel);

                    // Every call on the links object here and below throws in the catch if the
                    // links object is null.
                    sdFileSize.setText(response.body().getLinks().getSdSizeMbs());

                    // A byte count of 0 is taken as unknown and shows the na string. A null count
                    // throws and ends in the catch.
                    if (response.body().getLinks().getHdSizeBytes().intValue() != 0) {
                        hdFileSize.setText(response.body().getLinks().getHdSizeMbs());
                    } else {
                        hdFileSize.setText(R.string.na);
                    }

                    // This overwrites the SD text set above, so this branch decides what is shown.
                    if (response.body().getLinks().getSdSizeBytes().intValue() != 0) {
                        sdFileSize.setText(response.body().getLinks().getSdSizeMbs());
                    } else {
                        sdFileSize.setText(R.string.na);
                    }

                    // Audio follows the same rule as HD and SD. For example, a count of 0 shows
                    // na, and any other count shows the getAudioSizeMbs text as given.
                    if (response.body().getLinks().getAudioSizeBytes().intValue() != 0) {
                        audioFileSize.setText(response.body().getLinks().getAudioSizeMbs());
                    } else {
                        audioFileSize.setText(R.string.na);
                    }

                    // Only stored here. This callback puts nothing into the container.
                    homeFragment.subAdContainer = contentView.findViewById(R.id.adaptive_banner_download);

                    // HD starts selected. The ad callbacks compare selectedQuality with == against "sd",
                    // "hd" and "audio", so it must be set from those literals.
                    homeFragment.selectedQuality = "hd";
                    // Only the HD icon is switched on here. The SD and audio icons keep their
                    // layout default, which matches the "hd" default.
                    imageHDIcon.setBackgroundResource(R.drawable.ic_radio_on);

                    // The three row listeners share the same response and icons. The audio row
                    // uses QualityOptionClickListener with the extra argument 1.
                    sdSelectLayout.setOnClickListener(new SdQualityClick(this, response, imageSDIcon, imageHDIcon, audioIcon));
                    hdSelectLayout.setOnClickListener(new HdQualityClick(this, response, imageSDIcon, imageHDIcon, audioIcon));
                    audioSelectLayout.setOnClickListener(new QualityOptionClickListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 1));

                    // The fast-download button is given the sheet so its path can close it, while
                    // the watch button is given only the response.
                    fastDownloadButton.setOnClickListener(new QualityDownloadClick(this, response, bottomSheetDialog));
                    watchVideoButton.setOnClickListener(new ClickHandler(3, this, response));

                    // Wired through the fragment field set above, together with the sheet it
                    // closes.
                    homeFragment.sheetCancelButton.setOnClickListener(new PrivacyDialogClickListener(1, bottomSheetDialog));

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

                    // Reached only after the sheet is showing, so the loading dialog stays up for
                    // the whole time the sheet is built.
                    homeFragment.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // When the exception comes before show(), no sheet appears, and only the message
                // and the closed loading dialog remain.
                ToastHelper.makeText(homeFragment.context, homeFragment.context.getResources().getString(R.string.failed_api)).show();
                Log.d("chk_thre", "onResponse: " + e);
                Dialog dialog = homeFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            // Covers a non-2xx status and a 2xx reply with a null body. This path shows a short
            // Toast directly rather than going through ToastHelper.
            Context context = homeFragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();

            Dialog dialog = homeFragment.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The whole response is logged, so its status is visible when the body is absent.
            Log.d("chk_resp", "response is null " + response);

        }

    }
}
