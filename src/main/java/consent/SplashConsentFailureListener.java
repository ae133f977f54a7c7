/*
 * Handles a failed consent refresh on the splash by logging it and starting ads and remote config
 * anyway, so startup goes on without a consent form.
 */
package consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.talvozo.allvideodownloader.SplashActivity;

/**
 * Consent info could not be updated: the splash still goes on, as SplashConsentDismissedListener does
 * when the form reports an error.
 */
public final class SplashConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public SplashConsentFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.d("chkgdpr", "consent info update failed");
        // Ads and remote config start here even though no consent form was shown.
        activity.initAdsAndConfig();
    }
}
