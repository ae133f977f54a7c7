// Stand-in for the ads SDK's FullScreenContentCallback: no ad ever loads, so nothing calls these. The app's
// callbacks override either spelling of each event; the short one hands on to the long one.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Clicked. */
    public void a() {
    }

    /** Dismissed. */
    public void b() {
        onAdDismissedFullScreenContent();
    }

    /** Failed to show. */
    public void c() {
        onAdFailedToShowFullScreenContent(null);
    }

    /** Shown. */
    public void d() {
        onAdShowedFullScreenContent();
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
