package ads;

import callbacks.NativeAdCallback;
import nativeads.NativeAd;

/**
 * The process-wide onboarding native ad: the loaded ad, whether a load is running, and the one
 * callback waiting for it.
 */
public final class AdCache {
    public static NativeAd nativeAd;
    public static boolean loading;
    public static NativeAdCallback pendingCallback;
}
