// Stand-in for the ads SDK's AppOpenAd: no ad ever loads, so load() never calls back.
package u6;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class a_2 {
    /** load(context, adUnitId, request, callback) */
    public static void b(Context context, String adUnitId, AdRequest request, a_3 callback) {
    }

    /** setFullScreenContentCallback */
    public abstract void c(FullScreenContentCallback callback);

    /** show */
    public abstract void d(Activity activity);

    /** AppOpenAdLoadCallback: b = loaded, a = failed. */
    public abstract static class a_3 {
        public void b(Object ad) {
        }

        public void a(LoadAdError error) {
        }
    }
}
