/*
 * Dispatches a tap by type to an unrelated target. Type 0 builds a new BillingClient for an
 * IAP_Activity and passes a BillingSetupListener to it through h. Type 1 forwards a back press to
 * a VideoPlayer, 2 dismisses a fragment's confirmDialog, and 3 shows a retry AlertDialog. Any
 * other type opens a WatchFragment's video, gated by the shared AdState.adCounter. target must be
 * the class the chosen branch casts to, or the tap throws.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.zzbx;
import com.talvozo.allvideodownloader.IAP_Activity;
import com.talvozo.allvideodownloader.VideoPlayer;
import com.talvozo.allvideodownloader.download_feature.fragments.MenuItemClickListener;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

import adstate.AdState;
import ads.AdManager;
import app.home.listeners.WatchAdRetryCallback;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 pick their own branches; every other value takes the WatchFragment path.
     */
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                IAP_Activity iapActivityInstance = (IAP_Activity) target;
                BillingClient.Builder builder = new BillingClient.Builder(iapActivityInstance);
                builder.a = new zzbx();
                builder.c = new androidx.recyclerview.widget.o_2(3);
                // A fresh client is built on every tap, so repeated taps create separate clients.
                BillingClient billingClient = builder.build();
                // The listener receives both the activity and the client built just above.
                billingClient.h(new BillingSetupListener(iapActivityInstance, billingClient));
                break;
            case 1:
                VideoPlayer videoPlayer = (VideoPlayer) target;
                videoPlayer.onBackPressed();
                break;
            case 2:
                ((MenuItemClickListener) target).holder.fragment.confirmDialog.dismiss();
                break;
            case 3:
                // The target is cast to AlertDialog but held as a Dialog, since only show() is
                // called.
                Dialog retryDialog = (AlertDialog) target;
                retryDialog.show();
                break;
            default:
                WatchFragment watchFragment = (WatchFragment) target;
                // every third tap shows the interstitial if one is loaded
                if (AdState.adCounter % 3 == 0) {
                    // Showing the ad returns before the player opens and without advancing the
                    // counter. WatchAdRetryCallback receives the fragment for the step after the
                    // ad.
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(watchFragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new WatchAdRetryCallback(watchFragment));
                        return;
                    }
                    // With no loaded ad, the counter moves off the multiple of 3 and the code
                    // falls through to open the player at once.
                    AdState.adCounter++;
                } else {
                    if (AdState.adCounter % 2 == 0) {
                        watchFragment.adManager.loadAd();
                    }
                    // The counter advances on taps that show no ad. For example, at counter 2
                    // loadAd runs and the counter becomes 3, so the next tap takes the ad branch.
                    AdState.adCounter++;
                }
                // Runs on every path that did not return, using the fragment's stored videoUrl.
                watchFragment.openVideoPlayer(watchFragment.videoUrl);
                break;
        }
    }

    public MultiActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
