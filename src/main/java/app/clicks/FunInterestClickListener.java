/*
 * Serves two kinds of clicks for MainActivity. Kind 0 toggles "Fun" in the activity's shared
 * selectedInterests list, restyles the fun chip and updates the next button. Any other kind closes
 * a dialog and goes to homeFragment, advancing the shared AdState counter that governs
 * interstitial loading and display.
 */
package app.clicks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.HomeDialogAdCallback;
import com.talvozo.allvideodownloader.R;

import ads.AdManager;
import adstate.AdState;
import binding.InterestHolder;
import util.ListFormatter;
import colors.TintHelper;

public final class FunInterestClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;
    /**
     * Cast to InterestHolder for kind 0 and to Dialog otherwise, so it must match the kind given
     * at construction.
     */
    public final Object target;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final InterestHolder interest = (InterestHolder) this.target;
                // A second click on a selected chip always deselects it. Selecting needs fewer
                // than 5 entries in the shared list, so with 5 already chosen only the toast
                // appears.
                if (activity.selectedInterests.contains("Fun")) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, interest.funChip);
                    TintHelper.applyTextColor(activity, R.color.colorBlackText, interest.funChip);
                    activity.selectedInterests.remove("Fun");
                } else if (activity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_active, interest.funChip);
                    TintHelper.applyTextColor(activity, R.color.whitecolor, interest.funChip);
                    activity.selectedInterests.add("Fun");
                } else {
                    Toast.makeText(activity, (activity.getString(R.string.you_can_select).concat("5").concat(activity.getString(R.string.options))), Toast.LENGTH_SHORT).show();
                }
                // Re-evaluated after every click, so the next button always matches the count
                // (3 or more enables it).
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
                    // When an ad is shown the method returns early: the dialog is not dismissed
                    // here but handed to HomeDialogAdCallback, and the counter is not changed by
                    // this branch.
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(activity);
                        AdManager.interstitialAd.setFullScreenContentCallback(new HomeDialogAdCallback(activity, dialog));
                        return;
                    } else {
                        // With no ad loaded, navigation happens at once and the counter goes on,
                        // so a later click loads the next ad.
                        AdState.adCounter++;
                        // The navigation is skipped when homeFragment is already the current
                        // destination.
                        if (activity.navController.getCurrentDestination().getId() != R.id.homeFragment) {
                            activity.navController.navigate(R.id.homeFragment, null);
                        }
                    }
                } else {
                    // Worked sequence: counter 1 loads nothing and becomes 2. Counter 2 loads the
                    // interstitial and becomes 3. Counter 3 takes the full-screen path above.
                    if (AdState.adCounter % 2 == 0) {
                        activity.adManager.loadAd();
                    }
                    AdState.adCounter++;
                    if (activity.navController.getCurrentDestination().getId() != R.id.homeFragment) {
                        activity.navController.navigate(R.id.homeFragment, null);
                    }
                }
                // Reached only on the paths without a shown ad, after navigation.
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Parameters come in the order activity, target, kind, matching FoodInterestClickListener.
     */
    public FunInterestClickListener(final MainActivity activity, final Object target, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }
}
