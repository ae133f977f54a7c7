/*
 * Routes three unrelated taps by mode: the language button with interstitial pacing, a back step
 * from the Dailymotion screen, and a jump to the downloading tab. Mode 0 reads and writes the
 * static AdState counter and flag. Target is cast per mode, so a mismatched pair throws
 * ClassCastException on tap.
 */
package app.clicks;

import android.view.View;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.ReloadAdCallback;
import com.talvozo.allvideodownloader.dailymotion.Dailymotionfrag;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

import app.localize.LocaleSelector;
import ads.AdManager;
import adstate.AdState;

public final class MainNavigationClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    public final Object target;
    public MainNavigationClickListener(int mode, Object target) {
    this.mode = mode;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	MainActivity activity=(MainActivity) this.target;
    // The counter advances on every tap that shows no ad; the ad's callback resets it.
    int clickCount=AdState.adCounter % 3;
                // Every third tap shows the loaded interstitial instead of the selector
                if (clickCount == 0) {
                    if (AdManager.interstitialAd != null) {

                        // Marks the ad as on screen; the counter is not advanced on this path.
                        AdState.adShowing = true;

                        AdManager.interstitialAd.show(activity);
                        AdManager.interstitialAd.setFullScreenContentCallback(new ReloadAdCallback(activity));


                    } else {
                        // With nothing loaded, the tap falls back to the selector and still
                        // advances the counter, so the next ad check comes three taps later: 3
                        // becomes 4, and 6 is the next multiple of three.
                        ++AdState.adCounter;
                        LocaleSelector languageSelector = new LocaleSelector(activity, activity);
                        languageSelector.showLanguageDialog();
                    }
                } else {
                    // Even counts request a fresh ad. Traced from 0 with none loaded: 0 opens the
                    // selector and becomes 1; 1 opens it and becomes 2; 2 also calls loadAd and
                    // becomes 3; 3 reaches the ad check.
                    if (AdState.adCounter % 2 == 0) {
                        activity.adManager.loadAd();
                    }
                    ++AdState.adCounter;
                    LocaleSelector languageSelector = new LocaleSelector(activity, activity);
                    languageSelector.showLanguageDialog();
                }
                return;
            }
case 1: {
            	Dailymotionfrag dailymotionfrag=(com.talvozo.allvideodownloader.dailymotion.Dailymotionfrag) this.target;
                            // The platform is stored in shared static state before the back press
                            // leaves this screen.
                            AdState.pendingPlatform = "x";
dailymotionfrag.getActivity().onBackPressed();
return;
            }
default: {
        Downloads downloads=(Downloads) this.target;
        // Resets the tabs first, then marks the downloading tab and shows page 0;
        // StoreLinkClickListener mode 1 does the same for the completed tab on page 1.
        downloads.resetTabs();
        downloads.selectTab(downloads.downloadingTab);
        downloads.viewPager.setCurrentItem(0);
            return;
                }
        }
    }
}
