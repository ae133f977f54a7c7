/*
 * Holds the arguments of one openSession call and replays that call on the result once the
 * deferred provider hands it over.
 */
package app.crashlytics.bridge;

import deferred.DeferredProvider;
import deferred.DeferredResult;

import session.SessionSettings;

public final class DeferredOpenSession implements DeferredProvider.DeferredListener {
    public final String sessionId;
    public final String sessionGenerator;
    public final long startedAtSeconds;
    public final SessionSettings sessionSettings;

    public DeferredOpenSession(String sessionId, String sessionGenerator, long startedAtSeconds, SessionSettings sessionSettings) {
        this.sessionId = sessionId;
        this.sessionGenerator = sessionGenerator;
        this.startedAtSeconds = startedAtSeconds;
        this.sessionSettings = sessionSettings;
    }

    /**
     * The result must be a NativeCrashBridge or the cast throws; the stored arguments are passed
     * unchanged and in order.
     */
    @Override // deferred.DeferredProvider.DeferredListener

    public final void onAvailable(DeferredResult deferredResult) {
        ((NativeCrashBridge) deferredResult.get()).openSession(this.sessionId, this.sessionGenerator, this.startedAtSeconds, this.sessionSettings);
    }
}
