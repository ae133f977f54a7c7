/*
 * After a successful consent refresh on the splash, asks the User Messaging Platform to show its
 * consent form only if one is required. The splash resumes from the dismissal listener in both
 * cases.
 */
package consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.talvozo.allvideodownloader.SplashActivity;

import app.clicks.SplashConsentDismissedListener;

/**
 * Consent info is up to date: load and show the consent form when one is required. The splash goes
 * on from SplashConsentDismissedListener once the form is dismissed (or was not needed).
 */
public final class SplashConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final SplashActivity activity;

    public SplashConsentUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The activity acts as the form's host and is also handed to the listener that continues
        // startup.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new SplashConsentDismissedListener(activity));
    }
}
