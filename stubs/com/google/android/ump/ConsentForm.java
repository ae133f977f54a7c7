// Stand-in for the consent SDK (UMP) ConsentForm: only its dismissed-listener type is used.
package com.google.android.ump;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
