/*
 * Routes a tap by type. Type 0 toggles "Tech" in a MainActivity's shared selectedInterests. The
 * other types open a fetched video from a Retrofit Response<Resp>, in the HomeFragment held by a
 * FacebookLinksCallback (type 1) or a PinterestLinksCallback (any other type). The video paths
 * read and advance the static AdState.adCounter shared with the other click listeners. An
 * interstitial is shown when the count is a multiple of 3 and an ad is loaded. Otherwise
 * openVideoPlayer gets the HD link if present, else the SD link, plus the whole response body.
 */
package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.FacebookLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.PinterestLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.PinterestWatchAdCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.FacebookWatchAdCallback;

import adstate.AdState;
import ads.AdManager;
import binding.InterestHolder;
import retrofit2.Response;

public final class ResultClickListener implements View.OnClickListener {

    /**
     * 0 is the interest toggle, 1 the FacebookLinksCallback flow, and any other value the
     * PinterestLinksCallback flow.
     */
    public final int type;

    /**
     * A MainActivity, FacebookLinksCallback or PinterestLinksCallback, matching type.
     */
    public final Object target;

    /**
     * An InterestHolder for type 0, otherwise the Response<Resp> whose body carries the links. The
     * unchecked casts in onClick depend on this pairing with type.
     */
    public final Object data;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                InterestHolder interestHolder = (InterestHolder) data;
                // Same selection rules as the other interest toggles: at most 5 held, and the next
                // button is enabled from 3 upward.
                if (mainActivity.selectedInterests.contains("Tech")) {
                    ListFormatter.setBackground(mainActivity, R.drawable.bg_interest_inactive, interestHolder.techChip);
                    TintHelper.applyTextColor(mainActivity, R.color.colorBlackText, interestHolder.techChip);
                    mainActivity.selectedInterests.remove("Tech");
                } else if (mainActivity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(mainActivity, R.drawable.bg_interest_active, interestHolder.techChip);
                    TintHelper.applyTextColor(mainActivity, R.color.whitecolor, interestHolder.techChip);
                    mainActivity.selectedInterests.add("Tech");
                } else {
                    // Reached only when Tech is unselected and 5 are already held; the list is
                    // left unchanged.
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.you_can_select) + "5" + mainActivity.getString(R.string.options), Toast.LENGTH_SHORT).show();
                }
                // Recomputed after every tap, so removing one of 3 disables the button again.
                if (mainActivity.selectedInterests.size() >= 3) {
                    interestHolder.nextButton.setAlpha(1.0f);
                    interestHolder.nextButton.setClickable(true);
                } else {
                    interestHolder.nextButton.setAlpha(0.5f);
                    interestHolder.nextButton.setClickable(false);
                }
                break;
            case 1:
                FacebookLinksCallback downloadInfoCallback = (FacebookLinksCallback) target;
                Response<Resp> videoResponse = (Response<Resp>) data;
                HomeFragment hostFragment = downloadInfoCallback.fragment;
                // every third tap shows the interstitial if one is loaded; otherwise the HD link is preferred
                if (AdState.adCounter % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        // On this path adCounter is left on its multiple of 3 within this method.
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(downloadInfoCallback.fragment.getActivity());
                        // When the ad is shown, the player is not opened here. The response is
                        // passed to FacebookWatchAdCallback.
                        AdManager.interstitialAd.setFullScreenContentCallback(new FacebookWatchAdCallback(downloadInfoCallback, videoResponse));
                    } else {
                        // With no loaded ad, the counter moves off the multiple of 3, e.g. 6
                        // becomes 7, and the video opens at once.
                        AdState.adCounter++;
                        // Uses the HD URL when getHdUrl is non-null, else the SD URL. A body with
                        // only an SD link therefore opens that SD URL. body() is read again for
                        // each part of the expression.
                        hostFragment.openVideoPlayer(((videoResponse.body()).getLinks().getHdUrl() == null) ? (videoResponse.body()).getLinks().getSdUrl() : (videoResponse.body()).getLinks().getHdUrl(), videoResponse.body());
                    }
                } else {
                    if (AdState.adCounter % 2 == 0) {
                        // Loads are requested on even counts only, so 4 loads while 5 does not.
                        downloadInfoCallback.fragment.interstitialAdHelper.loadAd();
                    }
                    // The counter advances on taps that show no ad. For example, counter 4
                    // requests a load and becomes 5. Counter 5 just becomes 6, so the next tap
                    // takes the ad branch.
                    AdState.adCounter++;
                    // Same HD-then-SD choice as the no-ad case above.
                    hostFragment.openVideoPlayer(((videoResponse.body()).getLinks().getHdUrl() == null) ? (videoResponse.body()).getLinks().getSdUrl() : (videoResponse.body()).getLinks().getHdUrl(), videoResponse.body());
                }
                break;
            default:
                PinterestLinksCallback fallbackCallback = (PinterestLinksCallback) target;
                Response<Resp> fallbackResponse = (Response<Resp>) data;
                // homeFragment plays the part that fragment plays in the type 1 branch.
                HomeFragment fallbackHostFragment = fallbackCallback.homeFragment;
                // Same flow as type 1, using PinterestLinksCallback and its PinterestWatchAdCallback.
                if (AdState.adCounter % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(fallbackCallback.homeFragment.getActivity());
                        // Receives the callback and the response, as FacebookWatchAdCallback does
                        // for type 1.
                        AdManager.interstitialAd.setFullScreenContentCallback(new PinterestWatchAdCallback(fallbackCallback, fallbackResponse));
                    } else {
                        AdState.adCounter++;
                        fallbackHostFragment.openVideoPlayer(((fallbackResponse.body()).getLinks().getHdUrl() == null) ? (fallbackResponse.body()).getLinks().getSdUrl() : (fallbackResponse.body()).getLinks().getHdUrl(), fallbackResponse.body());
                    }
                } else {
                    if (AdState.adCounter % 2 == 0) {
                        fallbackCallback.homeFragment.interstitialAdHelper.loadAd();
                    }
                    // Advanced on every tap that shows no ad, exactly as in type 1.
                    AdState.adCounter++;
                    fallbackHostFragment.openVideoPlayer(((fallbackResponse.body()).getLinks().getHdUrl() == null) ? (fallbackResponse.body()).getLinks().getSdUrl() : (fallbackResponse.body()).getLinks().getHdUrl(), fallbackResponse.body());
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
