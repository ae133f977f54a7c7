// Stand-in for UMP's UserMessagingPlatform: no consent form is ever required.
package com.google.android.ump;

import android.app.Activity;

public class UserMessagingPlatform {
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
