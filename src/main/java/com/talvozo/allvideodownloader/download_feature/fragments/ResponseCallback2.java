package com.talvozo.allvideodownloader.download_feature.fragments;

import util.ErrorLogger;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.clicks.InterestClickListener;

import toast.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback2 implements Callback<Resp> {
    public final HomeFragment fragment;

    public ResponseCallback2(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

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
        if (response.isSuccessful() && response.body() != null) {
            try {
                if (response.body().getLinks().getHdUrl() != null || response.body().getLinks().getSdUrl() != null) {
                    Log.d("chk_resp", "response is successfull" + response.body().getLinks().getHdUrl());
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.fragment.context);
                    bottomSheetDialog.requestWindowFeature(1);
                    bottomSheetDialog.setContentView(R.layout.bottom_download);
                    LayoutInflater inflater = this.fragment.getLayoutInflater();
                    View inflate = inflater.inflate(R.layout.bottom_download, (ViewGroup) null, false);
                    final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.sd_select);
                    final ConstraintLayout constraintLayout = inflate.findViewById(R.id.top_with_image);
                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.top_orange);
                    constraintLayout.setVisibility(0);
                    relativeLayout2.setVisibility(8);
                    final ImageView imageView = (ImageView) inflate.findViewById(R.id.img_sd);
                    final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.img_hd);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_name);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_duration);
                    if (response.body().getTitle() != null) {
                        textView.setText(response.body().getTitle());
                    } else {
                        textView.setText(this.fragment.getString(R.string.app_name));
                    }
                    if (response.body().duration() != null) {
                        textView2.setText(response.body().duration());
                    }
                    ImageView imageView3 = (ImageView) inflate.findViewById(R.id.img_mp3);
                    ImageView imageView4 = (ImageView) inflate.findViewById(R.id.img_thumbnail);
                    if (response.body().getThumbnailUrl() != null) {
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_thumbnail_dialog);
                        Log.d("chk_thumb", "onResponse: " + response.body().getThumbnailUrl());
                        Glide.with(this.fragment.context).load(response.body().getThumbnailUrl()).apply(requestOptions).into(imageView4);
                        imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        Log.d("chk_thumb", "onResponse: null" + response.body().getThumbnailUrl());
                    }
                    final RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.hd_select);
                    final RelativeLayout relativeLayout4 = (RelativeLayout) inflate.findViewById(R.id.audio_select);
                    TextView textView3 = (TextView) inflate.findViewById(R.id.btn_fast_download);
                    TextView textView4 = (TextView) inflate.findViewById(R.id.btn_watch_video);
                    final TextView textView5 = (TextView) inflate.findViewById(R.id.tvSDFileSize);
                    final TextView textView6 = (TextView) inflate.findViewById(R.id.tvHDFileSize);
                    final TextView textView7 = (TextView) inflate.findViewById(R.id.tvAudioFileSize);
                    this.fragment.searchIconView = (ImageView) inflate.findViewById(R.id.bottom_image_cancel);
                    textView5.setText(response.body().getLinks().getSdSizeMbs());
                    String hdSizeMbs = response.body().getLinks().getHdSizeMbs();
                    int i = R.string.na;
                    if (hdSizeMbs != null) {
                        textView6.setText(response.body().getLinks().getHdSizeMbs());
                    } else {
                        textView6.setText(i);
                    }
                    if (response.body().getLinks().getSdSizeMbs() != null) {
                        textView5.setText(response.body().getLinks().getSdSizeMbs());
                    } else {
                        textView5.setText(i);
                    }
                    if (response.body().getLinks().getAudioSizeMbs() != null) {
                        textView7.setText(response.body().getLinks().getAudioSizeMbs());
                    } else {
                        textView7.setText(i);
                    }
                    this.fragment.subAdContainer = (FrameLayout) inflate.findViewById(R.id.adaptive_banner_download);
                    HomeFragment homeFragment = this.fragment;
                    homeFragment.savedUrl = "hd";
                    imageView2.setBackgroundResource(R.drawable.ic_radio_on);
                    relativeLayout.setOnClickListener(new SdQualityClickListener(this, response, imageView, imageView2, imageView3, 1));
                    relativeLayout3.setOnClickListener(new HdQualityClickListener2(this, response, imageView, imageView2, imageView3, 1));
                    relativeLayout4.setOnClickListener(new AudioQualityChoiceListener(this, response, imageView, imageView2, imageView3, 1));
                    textView3.setOnClickListener(new DownloadLinkClick(this, response, bottomSheetDialog, 1));
                    textView4.setOnClickListener(new InterestClickListener(2, this, response));
                    homeFragment.searchIconView.setOnClickListener(new DismissSheetClick(bottomSheetDialog, 1));
                    bottomSheetDialog.setContentView(inflate);
                    bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    bottomSheetDialog.show();
                    this.fragment.urlInput.getText().clear();
                    bottomSheetDialog.setCancelable(false);
                    this.fragment.loadingDialog.dismiss();
                } else {
                    ToastHelper.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api)).show();
                    Dialog dialog = this.fragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Log.d("chk_resp", "response is null if" + response);
                }
            } catch (Exception e) {
                Log.d("chk_resp", "onResponse: " + e);
                Toast.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();
                Dialog dialog = this.fragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            Toast.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.failed_api), Toast.LENGTH_SHORT).show();
            Dialog dialog2 = this.fragment.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            Log.d("chk_resp", "response is null " + response);
        }
    }
}
