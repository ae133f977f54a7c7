/*
 * Runs one of several unrelated actions, chosen by the kind code given at construction, by casting
 * the stored target to the type that action expects. Kind 1 releases a session reference at most
 * once. Every kind other than 0 and 1 asks for an interstitial ad for the splash screen's ad
 * helper.
 */
package app.task;

import adstate.AdState;

import checks.Checks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvozo.allvideodownloader.SplashActivity;

import ads.InterstitialLoadCallback;
import ads.AdManager;

import sessions.Session;
import sessions.SessionManager;

/**
 * If a kind is paired with a target of the wrong type, run fails with ClassCastException; the
 * constructor does not catch it.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind,Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.target;
                Checks.checkParameter("this$0", queryInterceptorDatabase);
                queryInterceptorDatabase.getClass();
                throw null;
            case 1:
                SessionManager.SessionReference reference = (SessionManager.SessionReference) this.target;
                // The released flag makes release happen only once: a second run finds the flag
                // set and returns without touching the session or the owner's list.
                if (!reference.released) {
                    Session session = reference.session;
                    // The session can be null, because ViewRunnable kind 2 only assigns it while
                    // the manager is prepared and the reference has not been released.
                    if (session != null) {
                        session.release(reference.dispatcher);
                    }
                    reference.owner.references.remove(reference);
                    reference.released = true;
                    return;
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                AdManager adManager = splashActivity.adHelper;
                adManager.getClass();
                // When AdState.isPurchased is set, no request is made. Otherwise the load result
                // goes to a new InterstitialLoadCallback and never comes back to this runnable.
                if (!AdState.isPurchased) {
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    InterstitialAd.load(adManager.context, AdState.interstitialUnitId, adRequest, new InterstitialLoadCallback());
                }
        }
    }
}
