// Stand-in for the consent SDK (UMP) ConsentDebugSettings.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    public static final class Builder {
        public Builder(Context context) {
        }

        public final ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
