// Stand-in for the consent SDK (UMP) ConsentDebugSettings: a() and build() both build.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    public static final class Builder {
        public Builder(Context context) {
        }

        public final ConsentDebugSettings a() {
            return new ConsentDebugSettings();
        }

        public final ConsentDebugSettings build() {
            return a();
        }
    }
}
