/*
 * Checks the lookup response in two steps before building the sheet: first the body with its
 * links, then at least one video URL. After each failed step it returns early with a toast. The
 * default quality is picked from size text and byte counts rather than fixed. It is written to the
 * fragment's selectedQuality, which FacebookDownloadAdCallback later reads. Listeners receive this
 * callback and the response, and the fragment keeps the cancel button and ad container of the
 * latest sheet.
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

import app.home.listeners.QualityRadioClickListener;
import app.home.listeners.HdQualityClickListener;
import app.home.listeners.AudioQualityOptionListener;
import app.home.listeners.DownloadAdClickListener;
import app.home.listeners.DismissDialogClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.clicks.ResultClickListener;

/**
 * Retrofit callback that turns a link lookup into the quality-picker bottom sheet. Every exit path
 * dismisses the fragment's loading dialog.
 */
public final class FacebookLinksCallback implements Callback<Resp> {
    /**
     * Also the path FacebookDownloadAdCallback uses to reach the fragment.
     */
    public final HomeFragment fragment;

    public FacebookLinksCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onResponse(Call<Resp> call, Response<Resp> response) {
        // Covers a failed call and a missing body or links. Every later check dereferences
        // getLinks() without testing it again.
        if (!response.isSuccessful() || response.body() == null || response.body().getLinks() == null) {
            // The toast takes the string resource id directly, and the URL box is not cleared.
            Toast.makeText(this.fragment.getContext(), R.string.failed_api, Toast.LENGTH_SHORT).show();
            this.fragment.loadingDialog.dismiss();
            Log.d("chk_resp", "response body is null");
            return;
        }
        // Logs the body's toString before the URL check.
        Log.d("chk_resp", "response body" + response.body().toString());
        // Needs a URL for SD or HD. Audio alone does not open the sheet.
        if (response.body().getLinks().getSdUrl() == null && response.body().getLinks().getHdUrl() == null) {
            Toast.makeText(this.fragment.getContext(), R.string.failed_api, Toast.LENGTH_SHORT).show();
            this.fragment.loadingDialog.dismiss();
            Log.d("chk_resp", "response is null");
            return;
        }
        Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
        HomeFragment homeFragment = this.fragment;
        // The sheet is built on the fragment's context field, while the toasts use getContext().
        BottomSheetDialog dialog = new BottomSheetDialog(homeFragment.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This content is replaced further down by the inflated view, and that inflated view is
        // the one the listeners are bound to.
        dialog.setContentView(R.layout.bottom_download);
        View contentView = homeFragment.getLayoutInflater().inflate(R.layout.bottom_download, null, false);
        RelativeLayout sdSelectLayout = contentView.findViewById(R.id.sd_select);
        ConstraintLayout topWithImageLayout = contentView.findViewById(R.id.top_with_image);
        RelativeLayout topOrangeLayout = contentView.findViewById(R.id.top_orange);
        // Shows the header with the thumbnail and hides the plain orange header, as in the
        // all-links sheet.
        topWithImageLayout.setVisibility(View.VISIBLE);
        topOrangeLayout.setVisibility(View.GONE);
        ImageView imageSDIcon = contentView.findViewById(R.id.img_sd);
        ImageView imageHDIcon = contentView.findViewById(R.id.img_hd);
        TextView dialogTitle = contentView.findViewById(R.id.tv_name);
        TextView dialogDuration = contentView.findViewById(R.id.tv_duration);
        if (response.body().getTitle() != null) {
            dialogTitle.setText(response.body().getTitle());
        } else {
            // The app name is only a display fallback. A download started from this sheet still
            // receives the null title.
            dialogTitle.setText(homeFragment.getString(R.string.app_name));
        }
        // When the duration is null, its view keeps the layout's own text.
        if (response.body().duration() != null) {
            dialogDuration.setText(response.body().duration());
        }
        ImageView audioIcon = contentView.findViewById(R.id.img_mp3);
        ImageView thumbnailImgView = contentView.findViewById(R.id.img_thumbnail);
        if (response.body().getThumbnailUrl() != null) {
            // Glide shows the placeholder until the thumbnail loads. With no URL, the view keeps
            // the layout's image.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);
            Log.d("chk_thumb", "onResponse: "+response.body().getThumbnailUrl());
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
        // Stored on the fragment, so it names the cancel icon of the most recent sheet.
        homeFragment.sheetCancelButton = contentView.findViewById(R.id.bottom_image_cancel);
        // Picks the default quality: SD when it has size text and a non-zero byte count, otherwise
        // HD under the same test. If neither passes, selectedQuality keeps its earlier value. Whenever
        // the size text is non-null, the byte count must also be non-null, or intValue throws. For
        // example, "12 MB" with 0 bytes shows N/A and is not selected.
        if ((response.body().getLinks().getSdSizeMbs()!=null)&& (response.body().getLinks().getSdSizeBytes().intValue() != 0)) {
            sdFileSize.setText(response.body().getLinks().getSdSizeMbs());
            homeFragment.selectedQuality = "sd";
            imageSDIcon.setBackgroundResource(R.drawable.ic_radio_on);
        } else {
            sdFileSize.setText(R.string.na);
            if (response.body().getLinks().getHdSizeMbs()!=null&&response.body().getLinks().getHdSizeBytes().intValue()!=0){
                homeFragment.selectedQuality = "hd";
                imageHDIcon.setBackgroundResource(R.drawable.ic_radio_on);
            }
        }
        // Uses the same test as the default pick: size text present and a non-zero byte count,
        // otherwise N/A. For example, HD with null size text shows N/A even when its URL exists.
        if ((response.body().getLinks().getHdSizeMbs()!=null)&& (response.body().getLinks().getHdSizeBytes().intValue() != 0)) {
            hdFileSize.setText(response.body().getLinks().getHdSizeMbs());
        } else {
            hdFileSize.setText(R.string.na);
        }
        // Audio is never preselected. It only gets its size text or N/A.
        if ((response.body().getLinks().getAudioSizeMbs()!=null)&& (response.body().getLinks().getAudioSizeBytes().intValue() != 0)) {
            audioFileSize.setText(response.body().getLinks().getAudioSizeMbs());
        } else {
            audioFileSize.setText(R.string.na);
        }
        // Kept on the fragment; each new sheet replaces it.
        homeFragment.subAdContainer = contentView.findViewById(R.id.adaptive_banner_download);
        // All three quality rows get the same arguments: this callback, the response, the three
        // radio icons and a trailing 0.
        sdSelectLayout.setOnClickListener(new QualityRadioClickListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 0));
        hdSelectLayout.setOnClickListener(new HdQualityClickListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 0));
        audioSelectLayout.setOnClickListener(new AudioQualityOptionListener(this, response, imageSDIcon, imageHDIcon, audioIcon, 0));
        // The download listener gets the sheet itself, and FacebookDownloadAdCallback dismisses
        // the sheet it is given.
        fastDownloadButton.setOnClickListener(new DownloadAdClickListener(this, response, dialog));
        watchVideoButton.setOnClickListener(new ResultClickListener(1, this, response));
        homeFragment.sheetCancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 0));
        dialog.setContentView(contentView);
        // A transparent window background leaves only the layout's own background drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The cancel icon and the download ad callback close the sheet. Once setCancelable(false)
        // runs, back and outside taps do not.
        dialog.show();
        // The input is cleared only after the sheet is shown. Error paths leave the URL in place
        // for another try.
        homeFragment.urlInput.getText().clear();
        dialog.setCancelable(false);
        // Dismissed last, after the sheet is already on screen.
        homeFragment.loadingDialog.dismiss();
    }

    /**
     * Transport or conversion failure. The user sees the same toast as for a bad response, and the
     * throwable goes to ErrorLogger.
     */
    @Override
    public final void onFailure(Call<Resp> call, Throwable th) {
        Toast.makeText(this.fragment.getContext(), R.string.failed_api, Toast.LENGTH_SHORT).show();
        this.fragment.loadingDialog.dismiss();
        // Logged under the same "chk_resp" tag as the onResponse messages.
        ErrorLogger.log(th, new StringBuilder().append("response is failed"), "chk_resp");
    }
}
