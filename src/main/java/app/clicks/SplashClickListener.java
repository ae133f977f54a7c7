/*
 * Handles three taps by type: 0 leaves an IAP_Activity according to homeSource, 1 dismisses a
 * Dialog, and other types show an AlertDialog. Type 0 shows the interstitial instead when one is
 * loaded, AdState.splashAdDone is false and homeSource is "splash". In that case the exit is
 * handed to AdDismissCallback.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talvozo.allvideodownloader.IAP_Activity;
import com.talvozo.allvideodownloader.IAP_Activity.AdDismissCallback;
import com.talvozo.allvideodownloader.MainActivity;

import adstate.AdState;
import ads.AdManager;

public final class SplashClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                IAP_Activity iapActivity = (IAP_Activity) target;
                if (AdManager.interstitialAd != null && !AdState.splashAdDone && iapActivity.homeSource.equals("splash")) {
                    AdState.adShowing = true;
                    AdManager.interstitialAd.show(iapActivity);
                    AdManager.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(iapActivity));
                } else {
                    // Without the ad, "splash" starts MainActivity before finishing, "main" only
                    // finishes, and any other value returns without doing anything.
                    if (iapActivity.homeSource.equals("splash")) {
                        Intent mainIntent = new Intent(iapActivity, MainActivity.class);
                        iapActivity.startActivity(mainIntent);
                    } else if (!iapActivity.homeSource.equals("main")) {
                        return;
                    }
                    iapActivity.finish();
                }
                break;
            case 1:
                Dialog exitDialog = (Dialog) target;
                exitDialog.dismiss();
                break;
            default:
                Dialog retryDialog = (AlertDialog) target;
                retryDialog.show();
                break;
        }
    }

    public SplashClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
