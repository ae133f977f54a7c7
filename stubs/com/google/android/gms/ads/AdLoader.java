// Stand-in for the ads SDK's AdLoader: no ad ever loads, so loadAd() reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

public class AdLoader {
    /**
     * Does nothing here, unlike the SDK, which requests an ad and reports the outcome to its
     * listener.
     */
    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        /** The loader builder binder: V3 = forNativeAd. */
        public final Binder b = new Binder();

        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }

    public static class Binder {
        public void V3(Object nativeAdListener) throws RemoteException {
        }
    }
}
