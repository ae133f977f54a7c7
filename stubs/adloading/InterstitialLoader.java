// Stand-in for the ads SDK's interstitial loader: no ad ever loads, so every request fails at once.
package adloading;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import interstitial.AdLoadCallback;

public final class InterstitialLoader {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError());
    }
}
