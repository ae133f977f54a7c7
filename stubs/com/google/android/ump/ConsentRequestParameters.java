// Stand-in for the consent SDK (UMP) ConsentRequestParameters: Builder field a = debug settings.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final ConsentDebugSettings debugSettings;

    public ConsentRequestParameters(Builder builder) {
        this.debugSettings = builder.a;
    }

    public static final class Builder {
        public ConsentDebugSettings a;

        public final ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
