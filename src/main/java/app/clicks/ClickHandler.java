/*
 * Serves several unrelated click actions from one listener class, chosen by an int. Its two
 * download cases share the static AdState.adCounter with the other download listeners. Each click
 * reads the counter and shows AdManager's interstitial when the count is a multiple of 3 and an ad
 * is loaded. Otherwise it preloads on even counts, advances the counter and starts the download
 * directly. The fields are fixed at construction, so each instance performs one action.
 */
package app.clicks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.Onboarding;
import com.talvozo.allvideodownloader.VideoPlayer;
import com.talvozo.allvideodownloader.AdCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.ThreadsLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.ThreadsWatchAdCallback;
import binding.SearchBinding;
import ads.AdManager;
import adstate.AdState;

import java.util.List;

import retrofit2.Response;

/**
 * Dispatches on type: 0 advances onboarding, 1 starts a download from the VideoPlayer quality
 * sheet, 2 pastes clipboard text into search, and any other value starts a download from a
 * HomeFragment response. target and data must match what each case casts them to, or a
 * ClassCastException is thrown.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch case: 0, 1 and 2 are specific, and every other value falls to the Threads
     * download case.
     */
    public final int type;
    /**
     * The context object, cast per case to Onboarding, VideoPlayer, HomeFragment or
     * ThreadsLinksCallback.
     */
    public final Object target;
    /**
     * The case payload: the page list, the quality dialog (which may be null), the search binding
     * or the retrofit Response.
     */
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Onboarding onboarding = (Onboarding) target;
                List pages = (List) data;
                // On the last page, for example index 2 of 3 pages, it opens MainActivity and
                // finishes onboarding; otherwise it moves one page forward. An empty list gives
                // -1, so the pager always advances.
                if (onboarding.binding.slidesPager.getCurrentItem() == pages.size() - 1) {
                    onboarding.startActivity(new Intent(onboarding, MainActivity.class));
                    onboarding.finish();
                } else {
                    ViewPager2 viewPager = onboarding.binding.slidesPager;
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                return;
            }
            case 1: {
                VideoPlayer player = (VideoPlayer) target;
                BottomSheetDialog dialog = (BottomSheetDialog) data;
                // AdState.adCounter is static and shared with every download handler. Every click
                // that shows no ad increments it. Starting from 1: 1 skips the preload and becomes 2;
                // 2 preloads and becomes 3; 3 takes the ad branch.
                int clicks = AdState.adCounter;
                // An interstitial is shown on every third click when one is available
                if (clicks % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        // Marks an interstitial as showing; adCounter is left unchanged on this
                        // path.
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(player);
                        // AdCallback gets the player and the dialog. Unlike the default case,
                        // control does not return here and falls through to the dismiss below.
                        AdManager.interstitialAd.setFullScreenContentCallback(new AdCallback(player, dialog));
                    } else {
                        // With no ad loaded, the click counts as a plain download: for example, 3
                        // becomes 4.
                        AdState.adCounter++;
                        String quality = player.quality;
                        String url;
                        String fileName;
                        // Any quality other than "sd" or "hd", including null, starts no
                        // download, but the dialog is still closed.
                        if (quality == "sd") {
                            url = player.sdUrl;
                            fileName = player.appTitle;
                            player.startDownload(player.sdSizeBytes, "mp4", url, fileName);
                        } else if (quality == "hd") {
                            url = player.hdUrl;
                            fileName = player.appTitle;
                            player.startDownload(player.hdSizeBytes, "mp4", url, fileName);
                        }
                        // Closes the quality sheet after the download starts; the isShowing check
                        // turns the later dismiss into a no-op.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    // Even counts that are not multiples of 3, such as 2 or 4, ask
                    // player.adManager to load an ad. A count of 6 is caught by the ad branch
                    // first and loads nothing here.
                    if (clicks % 2 == 0) {
                        player.adManager.loadAd();
                    }
                    AdState.adCounter++;
                    String quality = player.quality;
                    String url;
                    String fileName;
                    // The reference comparison matches the "sd" and "hd" literals assigned by the
                    // quality listeners, because identical string literals are interned.
                    if (quality == "sd") {
                        url = player.sdUrl;
                        fileName = player.appTitle;
                        player.startDownload(player.sdSizeBytes, "mp4", url, fileName);
                    } else if (quality == "hd") {
                        url = player.hdUrl;
                        fileName = player.appTitle;
                        player.startDownload(player.hdSizeBytes, "mp4", url, fileName);
                    }
                }
                // Runs after every path of this case, including after the interstitial is shown,
                // so the sheet closes while the ad is on screen.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                HomeFragment fragment = (HomeFragment) target;
                SearchBinding binding = (SearchBinding) data;
                // A null result leaves urlInput unchanged; the value is logged first either way.
                String text = fragment.getClipboardText();
                Log.d("chkpaste", "dialog_search: " + text);
                if (text != null) {
                    binding.urlInput.setText(text);
                }
                return;
            }
            default: {
                ThreadsLinksCallback callback = (ThreadsLinksCallback) target;
                Response response = (Response) data;
                int clicks = AdState.adCounter;
                HomeFragment fragment;
                String videoUrl;
                // Same cadence as type 1, but the ad branch returns here, so ThreadsWatchAdCallback
                // receives the response instead.
                if (clicks % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(callback.homeFragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new ThreadsWatchAdCallback(callback, response));
                        return;
                    }
                    AdState.adCounter++;
                    // HD is preferred, and the SD URL is used only when getHdUrl returns null. A
                    // null body throws a NullPointerException before either URL is chosen.
                    if (((Resp) response.body()).getLinks().getHdUrl() == null) {
                        fragment = callback.homeFragment;
                        videoUrl = ((Resp) response.body()).getLinks().getSdUrl();
                    } else {
                        fragment = callback.homeFragment;
                        videoUrl = ((Resp) response.body()).getLinks().getHdUrl();
                    }
                } else {
                    if (clicks % 2 == 0) {
                        // Preloads through the fragment's interstitialAdHelper, not the player's
                        // adManager used in case 1.
                        callback.homeFragment.interstitialAdHelper.loadAd();
                    }
                    AdState.adCounter++;
                    if (((Resp) response.body()).getLinks().getHdUrl() == null) {
                        fragment = callback.homeFragment;
                        videoUrl = ((Resp) response.body()).getLinks().getSdUrl();
                    } else {
                        fragment = callback.homeFragment;
                        videoUrl = ((Resp) response.body()).getLinks().getHdUrl();
                    }
                }
                // Reached only when no ad was shown; the chosen URL and the whole Resp go to the
                // fragment.
                fragment.openVideoPlayer(videoUrl, (Resp) response.body());
                return;
            }
        }
    }

    public ClickHandler(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
