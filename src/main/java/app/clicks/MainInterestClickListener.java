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

/**
 * Type 0 toggles the "Life Style" interest. Any other type handles the downloads entry of the
 * settings dialog, and `data` must then be that Dialog.
 */
public final class MainInterestClickListener implements View.OnClickListener {
    public final int type;

    public final MainActivity activity;

    public final Object data;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MainActivity mainActivityInstance = activity;
                InterestHolder interestHolderInstance = (InterestHolder) data;
                // An interest is added only while fewer than 5 are selected, so at most 5 are
                // held. Removing is always allowed.
                if (mainActivityInstance.selectedInterests.contains("Life Style")) {
                    ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_inactive, interestHolderInstance.lifeStyleChip);
                    TintHelper.applyTextColor(mainActivityInstance, R.color.colorBlackText, interestHolderInstance.lifeStyleChip);
                    mainActivityInstance.selectedInterests.remove("Life Style");
                } else if (mainActivityInstance.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_active, interestHolderInstance.lifeStyleChip);
                    TintHelper.applyTextColor(mainActivityInstance, R.color.whitecolor, interestHolderInstance.lifeStyleChip);
                    mainActivityInstance.selectedInterests.add("Life Style");
                } else {
                    Toast.makeText(mainActivityInstance, mainActivityInstance.getString(R.string.you_can_select) + "5" + mainActivityInstance.getString(R.string.options), Toast.LENGTH_SHORT).show();
                }
                // This runs after every tap, including a rejected add. The next button is enabled only
                // with at least 3 selections. For example, 2 selected leaves it at half alpha and
                // not clickable.
                if (mainActivityInstance.selectedInterests.size() >= 3) {
                    interestHolderInstance.nextButton.setAlpha(1.0f);
                    interestHolderInstance.nextButton.setClickable(true);
                } else {
                    interestHolderInstance.nextButton.setAlpha(0.5f);
                    interestHolderInstance.nextButton.setClickable(false);
                }
                break;
            default:
                MainActivity mainActivity = activity;
                Dialog dialogInstance = (Dialog) data;
                // every third tap shows the interstitial if one is loaded
                if (AdState.adCounter % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(mainActivity);
                        AdManager.interstitialAd.setFullScreenContentCallback(new DownloadsDialogAdCallback(mainActivity, dialogInstance));
                        // This path returns before dismissal and navigation, so the dialog is
                        // handed to DownloadsDialogAdCallback instead.
                        return;
                    } else if (mainActivity.navController.getCurrentDestination().getId() != R.id.downloads) {
                        mainActivity.navController.navigate(R.id.downloads, null);
                    }
                    AdState.adCounter++;
                } else {
                    if (AdState.adCounter % 2 == 0) {
                        mainActivity.adManager.loadAd();
                    }
                    // The counter advances on every tap that shows no ad. At 2, an ad load is
                    // requested before it becomes 3.
                    AdState.adCounter++;
                    if (mainActivity.navController.getCurrentDestination().getId() != R.id.downloads) {
                        mainActivity.navController.navigate(R.id.downloads, null);
                    }
                }
                // Every path reaches this dismissal except the ad return above.
                dialogInstance.dismiss();
                break;
        }
    }

    public MainInterestClickListener(MainActivity activity, Object data, int type) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }
}
