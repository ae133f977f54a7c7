/*
 * Combines the Movie Trailor interest chip toggle with the download button of WatchFragment's
 * bottom sheet. The download path follows the shared AdState.adCounter cadence. When an
 * interstitial shows, WatchAdDismissCallback receives the fragment and the dialog, and this method
 * returns. Otherwise the download starts, the sheet closes, and the app navigates to the downloads
 * destination with HomeFragment.selectedTab set to 1.
 */
package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;
import binding.InterestHolder;
import ads.AdManager;
import app.home.listeners.WatchAdDismissCallback;
import adstate.AdState;

public final class WatchClickListener implements View.OnClickListener {
    /**
     * 0 is the chip toggle; every other value is the download action.
     */
    public final int type;
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                InterestHolder holder = (InterestHolder) data;
                // The key is spelled "Movie Trailor" and must match that spelling wherever
                // selectedInterests is read.
                if (activity.selectedInterests.contains("Movie Trailor")) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, holder.movieTrailerChip);
                    TintHelper.applyTextColor(activity, R.color.colorBlackText, holder.movieTrailerChip);
                    activity.selectedInterests.remove("Movie Trailor");
                } else if (activity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_active, holder.movieTrailerChip);
                    TintHelper.applyTextColor(activity, R.color.whitecolor, holder.movieTrailerChip);
                    activity.selectedInterests.add("Movie Trailor");
                } else {
                    Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT)
                            .show();
                }
                // Three or more entries enable the next button; fewer dim it to 0.5 and make it
                // unclickable.
                if (activity.selectedInterests.size() >= 3) {
                    holder.nextButton.setAlpha(1.0F);
                    holder.nextButton.setClickable(true);
                } else {
                    holder.nextButton.setAlpha(0.5F);
                    holder.nextButton.setClickable(false);
                }
                return;
            }
            default: {
                WatchFragment fragment = (WatchFragment) target;
                // The dialog may be null; both dismiss calls check for that.
                BottomSheetDialog dialog = (BottomSheetDialog) data;
                // adCounter is shared with the other download handlers; every click that shows no
                // ad advances it.
                int clicks = AdState.adCounter;
                // An interstitial is shown on every third click when one is available
                if (clicks % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        // The ad path returns before the navigation below and leaves adCounter
                        // unchanged.
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(fragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new WatchAdDismissCallback(fragment, dialog));
                        return;
                    }
                    AdState.adCounter++;
                    // Passes the size, the extension "mp4", the fragment's videoUrl and the fixed
                    // name "fb_video". The count has already moved, for example from 3 to 4.
                    fragment.startDownload(fragment.fileSizeBytes, "mp4", fragment.videoUrl, "fb_video");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    if (clicks % 2 == 0) {
                        // Even non-multiples of 3, such as 4, preload through fragment.adManager;
                        // 6 takes the ad branch instead.
                        fragment.adManager.loadAd();
                    }
                    AdState.adCounter++;
                    fragment.startDownload(fragment.fileSizeBytes, "mp4", fragment.videoUrl, "fb_video");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Set before navigating, on both non-ad paths.
                HomeFragment.selectedTab = 1;
                androidx.navigation.Navigation.findNavController(fragment.getActivity(), R.id.activity_main_nav_host_fragment).navigate(R.id.downloads, null);
                return;
            }
        }
    }

    public WatchClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
