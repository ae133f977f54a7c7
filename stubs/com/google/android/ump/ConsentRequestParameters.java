// Stand-in for the consent SDK (UMP) ConsentRequestParameters.
package com.google.android.ump;

/**
 * Holds only debug settings; the SDK's under-age-of-consent tag cannot be set.
 */
public final class ConsentRequestParameters {
    public final ConsentDebugSettings debugSettings;

    public ConsentRequestParameters(Builder builder) {
        this.debugSettings = builder.debugSettings;
    }

    public static final class Builder {
        private ConsentDebugSettings debugSettings;

        public final Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public final ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
