/*
 * Serves two kinds of clicks for MainActivity. Kind 0 toggles "Food" in the activity's shared
 * selectedInterests list, recolors the food chip and updates the next button. Any other kind
 * closes a dialog and moves to watchFragment, stepping the shared AdState counter that decides
 * when an interstitial is loaded or shown.
 */
package app.clicks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.WatchDialogAdCallback;
import com.talvozo.allvideodownloader.R;

import ads.AdManager;
import adstate.AdState;
import binding.InterestHolder;
import util.ListFormatter;
import colors.TintHelper;

public final class FoodInterestClickListener implements View.OnClickListener {

    public final MainActivity activity;
    /**
     * Holds an InterestHolder for kind 0 and a Dialog for any other kind. A mismatch fails the
     * cast on click.
     */
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final InterestHolder interest = (InterestHolder) this.target;
                // Removing is always allowed, but adding needs fewer than 5 current selections. A
                // sixth attempt leaves the list unchanged and only shows a toast built from two
                // strings around the number 5.
                if (activity.selectedInterests.contains("Food")) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, interest.foodChip);
                    TintHelper.applyTextColor(activity, R.color.colorBlackText, interest.foodChip);
                    activity.selectedInterests.remove("Food");
                } else if (activity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_active, interest.foodChip);
                    TintHelper.applyTextColor(activity, R.color.whitecolor, interest.foodChip);
                    activity.selectedInterests.add("Food");
                } else {
                    Toast.makeText(activity, (activity.getString(R.string.you_can_select).concat("5").concat(activity.getString(R.string.options))), Toast.LENGTH_SHORT).show();
                }
                // Re-evaluated after every click, including a rejected add. 3 or more selections
                // enable the next button.
                if (activity.selectedInterests.size() >= 3) {
                    interest.nextButton.setAlpha(1.0F);
                    interest.nextButton.setClickable(true);
                } else {
                    interest.nextButton.setAlpha(0.5F);
                    interest.nextButton.setClickable(false);
                }
                break;
            }
            default: {
                final Dialog dialog = (Dialog) this.target;
                // Every third click tries the full-screen ad, which navigates once it is closed
                if (AdState.adCounter % 3 == 0) {
                    // On the ad path the method returns before dialog.dismiss, so the dialog stays
                    // open and is handed to WatchDialogAdCallback, and this branch does not
                    // advance the counter.
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(activity);
                        AdManager.interstitialAd.setFullScreenContentCallback(new WatchDialogAdCallback(activity, dialog));
                        return;
                    } else {
                        // With no ad loaded, navigation happens at once and the counter goes on,
                        // so a later click loads the next ad.
                        AdState.adCounter++;
                        // Navigates only when the current destination is not already
                        // watchFragment, so a second copy is not stacked.
                        if (activity.navController.getCurrentDestination().getId() != R.id.watchFragment) {
                            Log.d("Navigation_chk", "Navigating to watchFragment");
                            activity.navController.navigate(R.id.watchFragment, null);
                        }
                    }
                } else {
                    // Worked sequence: counter 4 loads the interstitial and becomes 5. Counter 5
                    // loads nothing and becomes 6. Counter 6 takes the full-screen path above.
                    if (AdState.adCounter % 2 == 0) {
                        activity.adManager.loadAd();
                    }
                    AdState.adCounter++;
                    if (activity.navController.getCurrentDestination().getId() != R.id.watchFragment) {
                        Log.d("Navigation_chk", "Navigating to watchFragment");
                        activity.navController.navigate(R.id.watchFragment, null);
                    }
                }
                // Both non-ad paths reach this line and close the dialog after navigating.
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Parameters come in the order activity, target, kind, unlike DownloadClickListener, which
     * takes kind first.
     */
    public FoodInterestClickListener(final MainActivity activity, final Object target, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }
}
