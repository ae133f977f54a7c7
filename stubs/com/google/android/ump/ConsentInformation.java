// Stand-in for the consent SDK (UMP) ConsentInformation: no consent form is ever needed, ads may be
// requested, privacy options are not required, and an info update succeeds (posted to the main looper).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public final boolean canRequestAds() {
        // Always true here; the SDK returns true only once consent is obtained or not required.
        return true;
    }

    public final PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public final void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                               OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // The parameters and the failure listener are ignored.
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
