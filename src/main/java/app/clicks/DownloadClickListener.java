/*
 * Handles clicks for several screens through one listener: the kind number picks the action, and
 * the target object is cast to whatever that action needs. Kind 0 starts a subscription purchase
 * for the plan chosen on IAP_Activity. Kind 1 sends a back press to MainActivity. Kind 2 builds
 * and shows the quality-choice bottom sheet for a VideoPlayer. Kind 3 opens a finished download in
 * the audio or video player, sometimes after an interstitial ad. Any other kind dismisses an
 * AlertDialog. Kind 3 reads and advances the shared AdState counter, which the interest listeners
 * also step, so ad timing depends on clicks made anywhere in the app.
 */
package app.clicks;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.android.billingclient.api.SkuDetailsParams;
import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.IAP_Activity;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment.CompletedViewHolder;
import com.talvozo.allvideodownloader.download_feature.fragments.OpenAfterAdCallback;

import ads.AdManager;
import adstate.AdState;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class DownloadClickListener implements View.OnClickListener {

    /**
     * Selects the branch of onClick. Values 0 to 3 have their own actions, and every other value
     * dismisses an AlertDialog.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. It is cast per branch, so a target of the wrong class
     * for the kind throws ClassCastException when clicked.
     */
    public final Object target;

    public DownloadClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final IAP_Activity activity = ((IAP_Activity) this.target);
                final i3.h_2 bp = activity.isPurchased ?
                        activity.billingProcessor :
                        activity.billingProcessor;
                // Here isPurchased chooses the plan: true picks the monthly id and false picks the
                // yearly id. The plan cards set it, with MainClickListener kind 0 setting it true
                // and ToolbarClickListener kind 0 setting it false.
                final String productID = activity.isPurchased ?
                        activity.monthlyProductId :
                        activity.yearlyProductId;
                // The purchase path runs only when bp.h() returns true and a product id is set.
                // When bp.h() returns false, bp.m() is called instead. When bp.h() is true but the
                // id is empty, nothing happens.
                if (bp.h() && !TextUtils.isEmpty(productID) && !TextUtils.isEmpty(BillingClient.SkuType.SUBS)) {
                    if (TextUtils.isEmpty(productID)) {
                        bp.k(106, null);
                    } else {
                        try {
                            // bp.n receives a key built from the subscription type, a colon and
                            // the product id; for example, with isPurchased false it is "subs:"
                            // followed by the yearly id.
                            bp.n(BillingClient.SkuType.SUBS + ":" + productID);
                            final ArrayList<String> productIds = new ArrayList<String>();
                            productIds.add(productID);
                            // The query covers only this one product id. The builder gets its own
                            // copy of the one-item list along with the subscription type, and the
                            // resulting params go to bp.c.g with an i3.l_2 callback that holds
                            // both bp and the activity.
                            final SkuDetailsParams.Builder builder = new SkuDetailsParams.Builder(0);
                            builder.b = new ArrayList<String>(productIds);
                            builder.a = BillingClient.SkuType.SUBS;
                            final SkuDetailsParams params = builder.a();
                            bp.c.g(params, new i3.l_2(bp, activity));
                        } catch (Exception e) {
                            Log.e("iabv3", "Error in purchase", e);
                            bp.k(110, e);
                        }
                    }
                } else if (!bp.h()) {
                    bp.m();
                }
                break;
            }
            case 1: {
                final MainActivity activity = ((MainActivity) this.target);
                activity.onBackPressed();
                break;
            }
            case 2: {
                final VideoPlayer player = ((VideoPlayer) this.target);
                // The sheet is first given the layout resource, but at the end it is replaced by
                // sheetView, the separately inflated copy whose views are looked up and wired
                // below. Changes must go to sheetView's views to be visible.
                final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(player);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.bottom_download);
                final View sheetView = player.getLayoutInflater().inflate(R.layout.bottom_download, null, false);
                final RelativeLayout sd_select = sheetView.findViewById(R.id.sd_select);
                final ConstraintLayout top_with_image = sheetView.findViewById(R.id.top_with_image);
                final RelativeLayout top_orange = sheetView.findViewById(R.id.top_orange);
                // Shows the header with thumbnail, title and duration, and hides the plain orange
                // header.
                top_with_image.setVisibility(View.VISIBLE);
                top_orange.setVisibility(View.GONE);
                final ImageView img_sd = sheetView.findViewById(R.id.img_sd);
                final ImageView img_hd = sheetView.findViewById(R.id.img_hd);
                final TextView tv_name = sheetView.findViewById(R.id.tv_name);
                final TextView tv_duration = sheetView.findViewById(R.id.tv_duration);
                // Falls back to the app name when no title is known. A null duration leaves the
                // layout's default text.
                tv_name.setText(player.appTitle != null ?
                        player.appTitle :
                        player.getString(R.string.app_name));
                if (player.duration != null) tv_duration.setText(player.duration);
                final ImageView img_mp3 = sheetView.findViewById(R.id.img_mp3);
                final ImageView img_thumbnail = sheetView.findViewById(R.id.img_thumbnail);
                // Glide shows the dialog placeholder until the thumbnail loads. Without a
                // thumbnail, the image view keeps its layout image and scale type.
                if (player.thumbnail != null) {
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.ic_thumbnail_dialog);
                    Glide.with(player)
                            .load(player.thumbnail)
                            .apply(requestOptions)
                            .into(img_thumbnail);
                    img_thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                final RelativeLayout hd_select = sheetView.findViewById(R.id.hd_select);
                final RelativeLayout audio_select = sheetView.findViewById(R.id.audio_select);
                final TextView btn_fast_download = sheetView.findViewById(R.id.btn_fast_download);
                final TextView btn_watch_video = sheetView.findViewById(R.id.btn_watch_video);
                final View seprator1 = sheetView.findViewById(R.id.seprator1);
                // Only the fast download button remains: the watch button, its separator and the
                // audio row are all hidden, leaving the user a choice between SD and HD.
                seprator1.setVisibility(View.GONE);
                btn_watch_video.setVisibility(View.GONE);
                final TextView tvSDFileSize = sheetView.findViewById(R.id.tvSDFileSize);
                final TextView tvHDFileSize = sheetView.findViewById(R.id.tvHDFileSize);
                final TextView tvAudioFileSize = sheetView.findViewById(R.id.tvAudioFileSize);
                // The cancel image is kept in player.backButton and receives the dismiss listener
                // further down.
                player.backButton = sheetView.findViewById(R.id.bottom_image_cancel);

                audio_select.setVisibility(View.GONE);
                tvSDFileSize.setText(player.sdSizeMb);

                // A missing size shows the R.string.na text instead of an empty field.
                if (player.hdSizeMb != null) {
                    tvHDFileSize.setText(player.hdSizeMb);
                } else tvHDFileSize.setText(R.string.na);

                if (player.sdSizeMb != null) {
                    tvSDFileSize.setText(player.sdSizeMb);
                } else tvSDFileSize.setText(R.string.na);

                // HD is preselected in both player.quality and its radio image. The SD and HD rows
                // each receive all three radio images.
                player.quality = "hd";
                img_hd.setBackgroundResource(R.drawable.ic_radio_on);

                sd_select.setOnClickListener(new SdQualityClickListener(player,
                        img_sd,
                        img_hd,
                        img_mp3));
                hd_select.setOnClickListener(new HdQualityClickListener(player,
                        img_sd,
                        img_hd,
                        img_mp3));

                // Fast download hands the player and the dialog to ClickHandler kind 1. The cancel
                // image passes the dialog to PrivacyDialogClickListener kind 0.
                btn_fast_download.setOnClickListener(new ClickHandler(1, player, dialog));
                player.backButton.setOnClickListener(new PrivacyDialogClickListener(0, dialog));
                dialog.setContentView(sheetView);
                // Clearing the window background leaves only the sheet layout drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                // Made non-cancelable after showing, so neither the back key nor a touch outside
                // closes the sheet.
                dialog.setCancelable(false);
                break;
            }
            case 3: {
                final CompletedViewHolder completedViewHolder = (CompletedViewHolder) this.target;
                // Every third click tries the full-screen ad, which opens the file once it is closed
                if (AdState.adCounter % 3 == 0) {
                    // adShowing is set before show, this branch leaves the counter unchanged, and
                    // OpenAfterAdCallback receives the holder.
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(completedViewHolder.fragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new OpenAfterAdCallback(completedViewHolder));
                    } else {
                        // With no ad ready, the counter still advances and the file opens at once.
                        // For example, counter 3 becomes 4, so the next click takes the else
                        // branch and, 4 being even, loads an ad.
                        AdState.adCounter++;
                        // The path is rebuilt from the holder as the Quality folder inside the
                        // app's external Movies directory, with the file named base name, dot,
                        // extension. Its URI comes from FileProvider with the app's authority and
                        // travels as a string extra named "uri".
                        final File file = new File(new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), completedViewHolder.fileBaseName + "." + completedViewHolder.fileExtension);
                        // Only the exact extension "mp3" goes to AudioPlayer, which also gets the
                        // base name as "name". Every other extension, including null, opens
                        // VideoPlayer with the URI alone.
                        if (Objects.equals(completedViewHolder.fileExtension, "mp3")) {
                            Intent newIntent = new Intent(completedViewHolder.fragment.getActivity(), AudioPlayer.class);
                            newIntent.putExtra("uri", String.valueOf(FileProvider.getUriForFile(completedViewHolder.fragment.getActivity(), "com.talvozo.allvideodownloader.fileprovider", file)));
                            newIntent.putExtra("name", completedViewHolder.fileBaseName);
                            completedViewHolder.fragment.startActivity(newIntent);
                        } else {
                            Intent newIntent = new Intent(completedViewHolder.fragment.getActivity(), VideoPlayer.class);
                            newIntent.putExtra("uri", String.valueOf(FileProvider.getUriForFile(completedViewHolder.fragment.getActivity(), "com.talvozo.allvideodownloader.fileprovider", file)));
                            completedViewHolder.fragment.startActivity(newIntent);
                        }
                    }
                } else {
                    // Same counter pattern as elsewhere: even values load the next interstitial,
                    // and every value is then advanced by one. For example, 4 loads an ad and
                    // becomes 5.
                    if (AdState.adCounter % 2 == 0) {
                        completedViewHolder.fragment.adManager.loadAd();
                    }
                    AdState.adCounter++;
                    // Same file path and player choice as the no-ad branch above.
                    final File file = new File(new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), completedViewHolder.fileBaseName + "." + completedViewHolder.fileExtension);
                    if (Objects.equals(completedViewHolder.fileExtension, "mp3")) {
                        Intent newIntent = new Intent(completedViewHolder.fragment.getActivity(), AudioPlayer.class);
                        newIntent.putExtra("uri", String.valueOf(FileProvider.getUriForFile(completedViewHolder.fragment.getActivity(), "com.talvozo.allvideodownloader.fileprovider", file)));
                        newIntent.putExtra("name", completedViewHolder.fileBaseName);
                        completedViewHolder.fragment.startActivity(newIntent);
                    } else {
                        Intent newIntent = new Intent(completedViewHolder.fragment.getActivity(), VideoPlayer.class);
                        newIntent.putExtra("uri", String.valueOf(FileProvider.getUriForFile(completedViewHolder.fragment.getActivity(), "com.talvozo.allvideodownloader.fileprovider", file)));
                        completedViewHolder.fragment.startActivity(newIntent);
                    }
                }
                break;
            }
            default: {
                // Any kind other than 0 to 3 treats the target as an AlertDialog and only
                // dismisses it.
                final AlertDialog alertDialog = (AlertDialog) this.target;
                alertDialog.dismiss();
                break;
            }
        }
    }
}
