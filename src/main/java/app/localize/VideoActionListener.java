/*
 * Handles clicks by integer type, casting target and extra to what each branch needs, as
 * DialogActionListener does. Type 0 dismisses the language dialog and, on the splash screen only,
 * clears the first-run flag and moves on without applying a locale. Type 1 records the interest
 * dialog as handled and may request notifications, but saves no interests and does not restart.
 * Other types open a video search and show an interstitial when AdState.videoCounter reaches 4.
 */
package app.localize;

import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.View;

import ads.AdManager;
import adstate.AdState;
import permissions.PermissionHelper;
import androidx.appcompat.app.AlertDialog;
import adapters.CategoryVideoAdapter;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.SplashActivity;

public final class VideoActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public VideoActionListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0:
                LocaleSelector localeSelector = (LocaleSelector) target;
                AlertDialog dialog = (AlertDialog) extra;

                // The dialog is dismissed on every screen; away from the splash screen, the click
                // does nothing more.
                dialog.dismiss();
                if (localeSelector.activity instanceof SplashActivity) {
                    Log.d("act", "showSelectLanguageDialog: ");
                    localeSelector.context.getSharedPreferences("PREFERENCE_CHK", android.content.Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).apply();
                    localeSelector.openNextScreen();
                }
                break;
            case 1:
                MainActivity activity = (MainActivity) target;
                Dialog interestDialog = (Dialog) extra;
                activity.disclaimerPreferences.edit().putBoolean("chkInterest", true).apply();
                if (!activity.interestsChosen) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && !activity.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                        PermissionHelper.checkPermissions(activity);
                    }
                }
                interestDialog.dismiss();
                break;
            default:
                CategoryVideoAdapter contentItem = (CategoryVideoAdapter) target;
                String videoId = (String) extra;
                // At 4 the counter is not incremented here; without a loaded ad the search runs at
                // once and the counter stays at 4, so the next click takes this branch again.
                if (AdState.videoCounter == 4) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(contentItem.activity);
                        // Showing the ad also resets the shared adCounter used by
                        // DialogActionListener to 1.
                        AdState.adCounter = 1;
                        // The search for this video is left to VideoAdCallback.
                        AdManager.interstitialAd.setFullScreenContentCallback(new VideoAdCallback(contentItem, videoId));
                    } else {
                        // The search is skipped when the adapter's activity is not a MainActivity.
                        if (contentItem.activity instanceof MainActivity) {
                            ((MainActivity) contentItem.activity).performSearch("https://www.dailymotion.com/video/" + videoId);
                        }
                    }
                } else {
                    if (contentItem.activity instanceof MainActivity) {
                        ((MainActivity) contentItem.activity).performSearch("https://www.dailymotion.com/video/" + videoId);
                    }
                    // Loading starts one click early: at counts 0, 1, 2 and 3 the click searches
                    // and increments, and the click at 3 also loads, so an ad can be ready at 4.
                    if (AdState.videoCounter == 3 && AdManager.interstitialAd == null) {
                        contentItem.interstitialHelper.loadAd();
                    }
                    AdState.videoCounter++;
                }
                break;
        }
    }
}
