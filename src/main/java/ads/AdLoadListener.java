/*
 * Ends a native-ad load on failure by clearing AdCache.loading and reporting FALSE to the callback
 * given at construction.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import callbacks.NativeAdCallback;

/**
 * A failed onboarding native-ad load: the load is over and the slides stay without an ad.
 */
public final class AdLoadListener extends AdListener {
    public final NativeAdCallback callback;

    public AdLoadListener(NativeAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Cleared first, so code run from onResult already sees no load in progress.
        AdCache.loading = false;
        callback.onResult(Boolean.FALSE);
    }
}
