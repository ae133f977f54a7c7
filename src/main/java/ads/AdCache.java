/*
 * Static fields with no methods, shared by all callers. A failed load clears loading through
 * AdLoadListener, and nothing here resets the others.
 */
package ads;

import callbacks.NativeAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The process-wide onboarding native ad: the loaded ad, whether a load is running, and the one
 * callback waiting for it.
 */
public final class AdCache {
    public static NativeAd nativeAd;
    public static boolean loading;
    public static NativeAdCallback pendingCallback;
}
