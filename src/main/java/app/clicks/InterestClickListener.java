/*
 * Handles taps for the interest picker and for download results from two link callbacks. The Kids
 * chip toggles its entry in MainActivity.selectedInterests, capped at five entries, and enables
 * the next button at three or more. The two download cases read the shared AdState.adCounter. They
 * either hand the response to a watch-ad callback while an interstitial shows, or pick the HD URL,
 * falling back to SD, and open the video player on the callback's fragment.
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
import com.talvozo.allvideodownloader.download_feature.fragments.InstagramLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.InstagramWatchAdCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.AllLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.AllLinksWatchAdCallback;
import binding.InterestHolder;
import ads.AdManager;
import adstate.AdState;

import retrofit2.Response;

/**
 * type 0 toggles the "Kids" chip. Type 1 handles an InstagramLinksCallback response, and any
 * other type handles an AllLinksCallback response. A ClassCastException is thrown if the objects
 * don't match the type.
 */
public final class InterestClickListener implements View.OnClickListener {
    /**
     * 0 is the Kids chip, 1 is the Instagram callback, and every other value is the all-links
     * callback.
     */
    public final int type;
    /**
     * MainActivity, InstagramLinksCallback or AllLinksCallback, depending on type.
     */
    public final Object target;
    /**
     * An InterestHolder for the chip case; otherwise a retrofit Response whose body is a Resp.
     */
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                InterestHolder holder = (InterestHolder) data;
                // The string "Kids" must match exactly for contains and remove. This way the same
                // tap deselects what an earlier tap added, and no duplicate is stored.
                if (activity.selectedInterests.contains("Kids")) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, holder.kidsChip);
                    TintHelper.applyTextColor(activity, R.color.colorBlackText, holder.kidsChip);
                    activity.selectedInterests.remove("Kids");
                } else if (activity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_active, holder.kidsChip);
                    TintHelper.applyTextColor(activity, R.color.whitecolor, holder.kidsChip);
                    activity.selectedInterests.add("Kids");
                } else {
                    // The limit 5 is inserted as text between two string resources.
                    Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT)
                            .show();
                }
                // Runs after every branch, so removing an entry can disable the button: going from
                // 3 to 2 dims it to 0.5 alpha and makes it unclickable.
                if (activity.selectedInterests.size() >= 3) {
                    holder.nextButton.setAlpha(1.0F);
                    holder.nextButton.setClickable(true);
                } else {
                    holder.nextButton.setAlpha(0.5F);
                    holder.nextButton.setClickable(false);
                }
                return;
            }
            case 1: {
                InstagramLinksCallback callback = (InstagramLinksCallback) target;
                Response response = (Response) data;
                // adCounter is static and shared with every download handler, so clicks elsewhere
                // shift this cadence. Only the non-ad branch increments it. For example, 4
                // preloads and becomes 5; 5 skips the preload and becomes 6; 6 tries the ad.
                int clicks = AdState.adCounter;
                HomeFragment fragment;
                String videoUrl;
                // An interstitial is shown on every third click when one is available
                if (clicks % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        // adCounter is not advanced when the ad is shown, so it stays at the same
                        // multiple of 3.
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(callback.fragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new InstagramWatchAdCallback(callback, response));
                        // Returning here hands the download to InstagramWatchAdCallback along with
                        // the same response.
                        return;
                    }
                    // With no ad loaded, the click is treated like a plain one and the player
                    // opens at once.
                    AdState.adCounter++;
                    // HD is chosen when present and SD otherwise; a null body would throw before
                    // either is chosen.
                    if (((Resp) response.body()).getLinks().getHdUrl() == null) {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getSdUrl();
                    } else {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getHdUrl();
                    }
                } else {
                    // Counts such as 2 or 4 preload through the fragment's interstitialAdHelper; 6
                    // goes to the ad branch before this check is reached.
                    if (clicks % 2 == 0) {
                        callback.fragment.interstitialAdHelper.loadAd();
                    }
                    AdState.adCounter++;
                    if (((Resp) response.body()).getLinks().getHdUrl() == null) {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getSdUrl();
                    } else {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getHdUrl();
                    }
                }
                // Reached only on the non-ad paths, with the chosen URL and the whole Resp.
                fragment.openVideoPlayer(videoUrl, (Resp) response.body());
                return;
            }
            default: {
                AllLinksCallback callback = (AllLinksCallback) target;
                Response response = (Response) data;
                // Identical to type 1 apart from the callback types. The ad path hands the
                // response to AllLinksWatchAdCallback and returns.
                int clicks = AdState.adCounter;
                HomeFragment fragment;
                String videoUrl;
                // For example, with the counter at 9 and an ad loaded, AllLinksWatchAdCallback
                // takes over. With no ad loaded, 9 becomes 10 and the player opens.
                if (clicks % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(callback.fragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new AllLinksWatchAdCallback(callback, response));
                        return;
                    }
                    AdState.adCounter++;
                    if (((Resp) response.body()).getLinks().getHdUrl() == null) {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getSdUrl();
                    } else {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getHdUrl();
                    }
                } else {
                    if (clicks % 2 == 0) {
                        // The same preload as type 1, on the fragment held by AllLinksCallback.
                        callback.fragment.interstitialAdHelper.loadAd();
                    }
                    AdState.adCounter++;
                    if (((Resp) response.body()).getLinks().getHdUrl() == null) {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getSdUrl();
                    } else {
                        fragment = callback.fragment;
                        videoUrl = ((Resp) response.body()).getLinks().getHdUrl();
                    }
                }
                // videoUrl is null only if both the HD and SD URLs are null, and it is passed on
                // as is.
                fragment.openVideoPlayer(videoUrl, (Resp) response.body());
                return;
            }
        }
    }

    public InterestClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
