// Stand-in for the ads SDK's RequestConfiguration: nothing set (-1).
package com.google.android.gms.ads;

/**
 * Both tags stay fixed at -1 (unspecified), with no builder to set them.
 */
public class RequestConfiguration {
    private final int tagForChildDirectedTreatment = -1;
    private final int tagForUnderAgeOfConsent = -1;

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }
}
