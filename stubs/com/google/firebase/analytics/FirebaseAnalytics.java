// Stand-in for FirebaseAnalytics: records nothing.
package com.google.firebase.analytics;

import android.content.Context;

import measurement.AnalyticsCore;

/**
 * Lacks the public class's logEvent and user-property methods.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final AnalyticsCore a = new AnalyticsCore();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
