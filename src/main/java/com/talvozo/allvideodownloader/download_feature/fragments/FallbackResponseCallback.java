package com.talvozo.allvideodownloader.download_feature.fragments;

import util.ErrorLogger;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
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
import app.home.listeners.HdQualityClickListener2;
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
public final class FallbackResponseCallback implements Callback<com.talvozo.allvideodownloader.Api.Resp> {
    public final HomeFragment fragment;

    public FallbackResponseCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onResponse(Call<com.talvozo.allvideodownloader.Api.Resp> call, Response<Resp> response) {
        // Links are not null-checked here. A null getLinks() throws inside the try and ends in the
        // catch with the failure toast.
        if (response.isSuccessful()&& response.body() != null) {
                try {
                    // An SD-only response counts as a failure on this path.
                    if (response.body().getLinks().getHdUrl() != null) {
                        Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
                        HomeFragment homeFragment = this.fragment;
                        BottomSheetDialog sheetDialog = new BottomSheetDialog(homeFragment.context);
                        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        sheetDialog.setContentView(R.layout.bottom_download);
                        View inflate = homeFragment.getLayoutInflater().inflate(R.layout.bottom_download, (ViewGroup) null, false);
                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.sd_select);
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.top_with_image);
                        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.top_orange);
                        constraintLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.GONE);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_sd);
                        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.img_hd);
                        TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_duration);
                        textView.setText(response.body().getTitle() != null ? response.body().getTitle() : homeFragment.getString(R.string.app_name));
                        if (response.body().duration() != null) {
                            textView2.setText(response.body().duration());
                        }
                        Log.d("chksize", "onResponse: " + response.body().getLinks().getHdSizeBytes());
                        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.img_mp3);
                        ImageView imageView4 = (ImageView) inflate.findViewById(R.id.img_thumbnail);
                        if (response.body().getThumbnailUrl() != null) {
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);
                            Log.d("chk_thumb", "onResponse: " + response.body().getThumbnailUrl());
                            Glide.with(homeFragment.context).load(response.body().getThumbnailUrl()).apply(options).into(imageView4);
                            imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            Log.d("chk_thumb", "onResponse: null" + response.body().getThumbnailUrl());
                        }
                        RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.hd_select);
                        RelativeLayout relativeLayout4 = (RelativeLayout) inflate.findViewById(R.id.audio_select);
                        TextView textView3 = (TextView) inflate.findViewById(R.id.btn_fast_download);
                        TextView textView4 = (TextView) inflate.findViewById(R.id.btn_watch_video);
                        TextView textView5 = (TextView) inflate.findViewById(R.id.tvSDFileSize);
                        TextView textView6 = (TextView) inflate.findViewById(R.id.tvHDFileSize);
                        TextView textView7 = (TextView) inflate.findViewById(R.id.tvAudioFileSize);
                        homeFragment.searchIconView = (ImageView) inflate.findViewById(R.id.bottom_image_cancel);
                        // Overwritten by the null-checked assignment below, so the text set there
                        // is what displays.
                        textView5.setText(response.body().getLinks().getSdSizeMbs());
                        if (response.body().getLinks().getHdSizeMbs() != null) {
                            textView6.setText(response.body().getLinks().getHdSizeMbs());
                        } else {
                            textView6.setText(R.string.na);
                        }
                        if (response.body().getLinks().getSdSizeMbs() != null) {
                            textView5.setText(response.body().getLinks().getSdSizeMbs());
                        } else {
                            textView5.setText(R.string.na);
                        }
                        if (response.body().getLinks().getAudioSizeMbs() != null) {
                            textView7.setText(response.body().getLinks().getAudioSizeMbs());
                        } else {
                            textView7.setText(R.string.na);
                        }


                        homeFragment.subAdContainer = (FrameLayout) inflate.findViewById(R.id.adaptive_banner_download);
                        // HD is always preselected because its URL is known to exist. Unlike
                        // DownloadInfoCallback, zero byte counts are not skipped, so HD is
                        // selected even when its size shows N/A.
                        homeFragment.savedUrl = "hd";
                        imageView2.setBackgroundResource(R.drawable.ic_radio_on);

                        relativeLayout.setOnClickListener(new SdQualityClickListener(this, response, imageView, imageView2, imageView3, 0));
                        relativeLayout3.setOnClickListener(new HdQualityClickListener2(this, response, imageView, imageView2, imageView3, 0));
                        relativeLayout4.setOnClickListener(new AudioQualityChoiceListener(this, response, imageView, imageView2, imageView3, 0));
                        textView3.setOnClickListener(new DownloadLinkClick(this, response, sheetDialog,0));
                        textView4.setOnClickListener(new InterestClickListener(1, this, response));
                        homeFragment.searchIconView.setOnClickListener(new DismissSheetClick(sheetDialog,0));
                        // Replaces the layout id set earlier with the inflated view that carries
                        // the listeners.
                        sheetDialog.setContentView(inflate);
                        sheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        sheetDialog.show();
                        homeFragment.urlInput.getText().clear();
                        // The cancel icon and the download callback close the sheet. Back and
                        // outside taps do not.
                        sheetDialog.setCancelable(false);
                        homeFragment.loadingDialog.dismiss();
                    } else {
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
    public final void onFailure(Call<com.talvozo.allvideodownloader.Api.Resp> call, Throwable th) {
        ToastHelper.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api)).show();
        ErrorLogger.log(th, new StringBuilder().append("response is failed"), "chk_resp");
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
    }
}
