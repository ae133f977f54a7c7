/*
 * Stores a newly loaded native ad in AdCache, clears the loading flag, and reports success to its
 * own callback and to any different pending one.
 */
package listeners;

import ads.AdCache;
import callbacks.NativeAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad arrived: it goes into the cache and is reported to the waiting callbacks.
 */
public final class NativeAdLoadedListener {
    public final NativeAdCallback callback;

    public NativeAdLoadedListener(NativeAdCallback callback) {
        this.callback = callback;
    }

    public final void onNativeAdLoaded(NativeAd ad) {
        AdCache.nativeAd = ad;
        AdCache.loading = false;
        callback.onResult(Boolean.TRUE);
        // The identity check keeps a callback that is also the pending one from being told twice.
        // pending is cleared afterwards in every case.
        if (AdCache.pendingCallback != null && AdCache.pendingCallback != callback) {
            AdCache.pendingCallback.onResult(Boolean.TRUE);
        }
        AdCache.pendingCallback = null;
    }
}
