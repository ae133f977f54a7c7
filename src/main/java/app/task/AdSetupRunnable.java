/*
 * Performs one of five setup actions chosen by kind: registering a multi-instance invalidation
 * client with its service, refreshing an image row, building an adaptive banner ad for the audio
 * player or the language selector, or moving the downloads pager to its second page. Both banner
 * cases follow the same steps. They create an AdView with the banner unit id and make it the
 * container's only child. They then turn a pixel width into density-independent pixels for the ad
 * size and load a default request.
 */
package app.task;

import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import app.localize.LocaleSelector;

import adstate.AdState;

import checks.Checks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

import imagerow.ImageRowView;

public final class AdSetupRunnable implements Runnable {
    /**
     * Selects the path in run. Values above 3, and negative values, all take the downloads pager
     * path.
     */
    public final int kind;
    public final Object target;

    public AdSetupRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MultiInstanceInvalidation multiInstanceInvalidation = (MultiInstanceInvalidation) this.target;
                Checks.checkParameter("this$0", multiInstanceInvalidation);
                try {
                    MultiInstanceInvalidationService service = multiInstanceInvalidation.service;
                    // Without a bound service, nothing is registered and the observer is not added
                    // to the tracker.
                    if (service != null) {
                        // Stores the client id the service returns for this callback and name.
                        multiInstanceInvalidation.clientId = service.register(multiInstanceInvalidation.callback, multiInstanceInvalidation.name);
                        InvalidationTracker invalidationTracker = multiInstanceInvalidation.invalidationTracker;
                        InvalidationTracker.Observer observer = multiInstanceInvalidation.observer;
                        // The observer must be assigned before this runs. If it is not,
                        // throwUninitialized reports it by name and the tracker is left unchanged.
                        if (observer == null) {
                            Checks.throwUninitialized("observer");
                            throw null;
                        }
                        invalidationTracker.addObserver(observer);
                    }
                    return;
                }catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                }
                return;
            case 1:
                ImageRowView imageRowView = (ImageRowView) this.target;
                Checks.checkParameter("this$0", imageRowView);
                imageRowView.refreshItems();

                return;
            case 2: {
                AudioPlayer audioPlayer = (AudioPlayer) this.target;
                audioPlayer.adView = new AdView(audioPlayer.getApplicationContext());
                audioPlayer.adView.setAdUnitId(AdState.bannerUnitId);

                // Clearing the container first means repeated runs leave one banner instead of
                // stacking several.
                audioPlayer.adContainer.removeAllViews();
                audioPlayer.adContainer.addView(audioPlayer.adView);
                Display defaultDisplay = audioPlayer.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);

                float density = displayMetrics.density;
                float width = audioPlayer.adContainer.getWidth();
                // A width of 0 means the container has not been laid out yet, so the full screen
                // width is used instead.
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // Pixels are converted to dp for the ad size. For example, a 1080 px container at
                // density 2.75 gives (int) 392.7 = 392 dp, with the banner's maximum height set to
                // 100 dp.
                AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize((int) (width / density), 100);
                audioPlayer.adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                audioPlayer.adView.loadAd(adRequest);
                return;
            }

            case 3: {
                LocaleSelector localeSelector = (LocaleSelector) this.target;

                localeSelector.adView = new AdView(localeSelector.context);
                localeSelector.adView.setAdUnitId(AdState.bannerUnitId);

                localeSelector.frmNative.removeAllViews();
                localeSelector.frmNative.addView(localeSelector.adView);
                Display defaultDisplay = localeSelector.activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);

                float density = displayMetrics.density;
                float width = localeSelector.frmNative.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // A 16 dp margin is removed from each side before converting. At density 3 and
                // 1080 px, each margin is 48 px, so (1080 - 96) / 3 = 328 dp, with a maximum
                // height of 250 dp.
                AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize((int) ((width - (int) (16.0f * density) * 2) / density), 250);
                localeSelector.adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                localeSelector.adView.loadAd(adRequest);
                return;
            }

            // Any other kind shows the downloads pager's page at index 1.
            default:
                ((Downloads) this.target).viewPager.setCurrentItem(1);
        }
    }
}
