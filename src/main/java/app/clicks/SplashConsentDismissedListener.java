/*
 * Runs when the splash consent form closes. If ads may be requested or the form failed, it starts
 * SplashActivity's ad and config setup.
 */
package app.clicks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.talvozo.allvideodownloader.SplashActivity;

public final class SplashConsentDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * Needed for both its consentInfo and initAdsAndConfig.
     */
    public final SplashActivity activity;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The app moves on when consentInfo.canRequestAds() is true or the form reported an error;
        // otherwise the splash stays. The log below runs either way.
        if (activity.consentInfo.canRequestAds() || formError != null) {
            activity.initAdsAndConfig();
        }
        Log.d("chkgdpr", "initConsentForm: request load and show");
    }

    public SplashConsentDismissedListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
