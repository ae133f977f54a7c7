// Stand-in for the ads SDK's FullScreenContentCallback: no ad ever loads, so nothing calls these.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Clicked. */
    public void a() {
    }

    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c() {
    }

    /** Shown. */
    public void d() {
    }
}
