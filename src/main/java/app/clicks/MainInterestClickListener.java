/*
 * Handles two kinds of tap, chosen by type. Type 0 toggles "Life Style" in the activity's shared
 * selectedInterests and refreshes the next button. Any other type handles a settings-dialog row
 * that leads to the downloads destination. That second path reads and advances the static
 * AdState.adCounter, which the other video and download listeners also use, so taps on any of them
 * move the same ad rhythm.
 */
package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.DownloadsDialogAdCallback;
import com.talvozo.allvideodownloader.R;

import adstate.AdState;
import ads.AdManager;
import binding.InterestHolder;

public final class MainInterestClickListener implements View.OnClickListener {
    /**
     * 0 selects the interest toggle; any other value selects the downloads flow.
     */
    public final int type;

    public final MainActivity activity;

    /**
     * An InterestHolder when type is 0, otherwise the Dialog to dismiss. The casts in onClick
     * throw ClassCastException if this does not match type.
     */
    public final Object data;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                InterestHolder holder = (InterestHolder) data;
                // A second tap on a selected chip deselects it. Adding is refused once 5 are held,
                // so this listener never grows the list past 5.
                if (activity.selectedInterests.contains("Life Style")) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, holder.lifeStyleChip);
                    TintHelper.applyTextColor(activity, R.color.colorBlackText, holder.lifeStyleChip);
                    activity.selectedInterests.remove("Life Style");
                } else if (activity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_active, holder.lifeStyleChip);
                    TintHelper.applyTextColor(activity, R.color.whitecolor, holder.lifeStyleChip);
                    activity.selectedInterests.add("Life Style");
                } else {
                    // The 5 in the message is a literal joined between two string resources, so it
                    // must change together with the size check above.
                    Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT).show();
                }
                // This runs after every tap, including a rejected add. The next button is enabled only
                // with at least 3 selections. For example, 2 selected leaves it at half alpha and
                // not clickable.
                if (activity.selectedInterests.size() >= 3) {
                    holder.nextButton.setAlpha(1.0f);
                    holder.nextButton.setClickable(true);
                } else {
                    holder.nextButton.setAlpha(0.5f);
                    holder.nextButton.setClickable(false);
                }
                break;
            default:
                Dialog dialog = (Dialog) data;
                // every third tap shows the interstitial if one is loaded
                if (AdState.adCounter % 3 == 0) {
                    // When an ad is shown the method returns at once. The counter stays on its
                    // multiple of 3, and neither navigation nor dismiss runs here; the dialog is
                    // handed to DownloadsDialogAdCallback instead.
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(activity);
                        AdManager.interstitialAd.setFullScreenContentCallback(new DownloadsDialogAdCallback(activity, dialog));
                        return;
                    } else if (activity.navController.getCurrentDestination().getId() != R.id.downloads) {
                        activity.navController.navigate(R.id.downloads, null);
                    }
                    // Moves off the multiple of 3, e.g. 3 becomes 4, so the next two taps take the
                    // else branch.
                    AdState.adCounter++;
                } else {
                    if (AdState.adCounter % 2 == 0) {
                        // Loads are requested on even counts. Counters 1 and 2 take this branch,
                        // and 2 calls loadAd just before the counter reaches 3; later, 4 loads and
                        // 5 does not.
                        activity.adManager.loadAd();
                    }
                    // The counter advances on every tap that shows no ad. At 2, an ad load is
                    // requested before it becomes 3.
                    AdState.adCounter++;
                    if (activity.navController.getCurrentDestination().getId() != R.id.downloads) {
                        activity.navController.navigate(R.id.downloads, null);
                    }
                }
                // Reached on every path except the early return after showing an ad.
                dialog.dismiss();
                break;
        }
    }

    public MainInterestClickListener(MainActivity activity, Object data, int type) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }
}
