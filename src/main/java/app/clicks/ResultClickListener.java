package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadInfoCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.FallbackResponseCallback2;
import com.talvozo.allvideodownloader.download_feature.fragments.AdFallbackCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchVideoAdCallback;

import adstate.AdState;
import ads.AdManager;
import binding.InterestHolder;
import retrofit2.Response;

/**
 * Type 0 toggles the "Tech" interest. Type 1 and every other type open a video from a Resp
 * response. They differ only in the enclosing callback and the ad callback class.
 */
public final class ResultClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public final Object data;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MainActivity mainActivityInstance = (MainActivity) target;
                InterestHolder interestHolderInstance = (InterestHolder) data;
                // Same selection rules as the other interest toggles: at most 5 held, and the card
                // is enabled from 3 upward.
                if (mainActivityInstance.selectedInterests.contains("Tech")) {
                    ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_inactive, interestHolderInstance.techChip);
                    TintHelper.applyTextColor(mainActivityInstance, R.color.colorBlackText, interestHolderInstance.techChip);
                    mainActivityInstance.selectedInterests.remove("Tech");
                } else if (mainActivityInstance.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_active, interestHolderInstance.techChip);
                    TintHelper.applyTextColor(mainActivityInstance, R.color.whitecolor, interestHolderInstance.techChip);
                    mainActivityInstance.selectedInterests.add("Tech");
                } else {
                    Toast.makeText(mainActivityInstance, mainActivityInstance.getString(R.string.you_can_select) + "5" + mainActivityInstance.getString(R.string.options), Toast.LENGTH_SHORT).show();
                }
                if (mainActivityInstance.selectedInterests.size() >= 3) {
                    interestHolderInstance.nextButton.setAlpha(1.0f);
                    interestHolderInstance.nextButton.setClickable(true);
                } else {
                    interestHolderInstance.nextButton.setAlpha(0.5f);
                    interestHolderInstance.nextButton.setClickable(false);
                }
                break;
            case 1:
                DownloadInfoCallback downloadInfoCallbackInstance = (DownloadInfoCallback) target;
                // This is an unchecked cast. `body()` and `getLinks()` are dereferenced without a
                // check, so `data` must be a Response whose body and links are non-null.
                Response<Resp> videoResponseInstance = (Response<Resp>) data;
                HomeFragment homeFragmentInstance = downloadInfoCallbackInstance.fragment;
                // every third tap shows the interstitial if one is loaded; otherwise the HD link is preferred
                if (AdState.adCounter % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(downloadInfoCallbackInstance.fragment.v());
                        // When the ad is shown, the player is not opened here. The response is
                        // passed to WatchVideoAdCallback.
                        AdManager.interstitialAd.setFullScreenContentCallback(new WatchVideoAdCallback(downloadInfoCallbackInstance, videoResponseInstance));
                    } else {
                        AdState.adCounter++;
                        // The HD link is used unless it is null, and only then the SD link. An
                        // empty HD string still counts as present.
                        homeFragmentInstance.openVideoPlayer(((videoResponseInstance.body()).getLinks().getHdUrl() == null) ? (videoResponseInstance.body()).getLinks().getSdUrl() : (videoResponseInstance.body()).getLinks().getHdUrl(), videoResponseInstance.body());
                    }
                } else {
                    if (AdState.adCounter % 2 == 0) {
                        downloadInfoCallbackInstance.fragment.interstitialAdHelper.loadAd();
                    }
                    // The counter advances on taps that show no ad. For example, counter 4
                    // requests a load and becomes 5. Counter 5 just becomes 6, so the next tap
                    // takes the ad branch.
                    AdState.adCounter++;
                    homeFragmentInstance.openVideoPlayer(((videoResponseInstance.body()).getLinks().getHdUrl() == null) ? (videoResponseInstance.body()).getLinks().getSdUrl() : (videoResponseInstance.body()).getLinks().getHdUrl(), videoResponseInstance.body());
                }
                break;
            default:
                FallbackResponseCallback2 fallbackResponseCallback2Instance = (FallbackResponseCallback2) target;
                Response<Resp> videoResponseInstance2 = (Response<Resp>) data;
                HomeFragment homeFragmentInstance2 = fallbackResponseCallback2Instance.homeFragment;
                // Same flow as type 1, using FallbackResponseCallback2 and its AdFallbackCallback.
                if (AdState.adCounter % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(fallbackResponseCallback2Instance.homeFragment.v());
                        AdManager.interstitialAd.setFullScreenContentCallback(new AdFallbackCallback(fallbackResponseCallback2Instance, videoResponseInstance2));
                    } else {
                        AdState.adCounter++;
                        homeFragmentInstance2.openVideoPlayer(((videoResponseInstance2.body()).getLinks().getHdUrl() == null) ? (videoResponseInstance2.body()).getLinks().getSdUrl() : (videoResponseInstance2.body()).getLinks().getHdUrl(), videoResponseInstance2.body());
                    }
                } else {
                    if (AdState.adCounter % 2 == 0) {
                        fallbackResponseCallback2Instance.homeFragment.interstitialAdHelper.loadAd();
                    }
                    AdState.adCounter++;
                    homeFragmentInstance2.openVideoPlayer(((videoResponseInstance2.body()).getLinks().getHdUrl() == null) ? (videoResponseInstance2.body()).getLinks().getSdUrl() : (videoResponseInstance2.body()).getLinks().getHdUrl(), videoResponseInstance2.body());
                }
                break;
        }
    }

    public ResultClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
