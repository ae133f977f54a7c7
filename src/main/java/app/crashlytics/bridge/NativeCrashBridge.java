/*
 * Native-crash session operations that CrashlyticsNativeBridge both implements and forwards to its
 * deferred component.
 */
package app.crashlytics.bridge;

import session.SessionSettings;

public interface NativeCrashBridge {
    boolean hasSession(String sessionId);

    void openSession(String sessionId, String sessionGenerator, long startedAtSeconds, SessionSettings sessionSettings);

    NativeSessionFileProvider getSession(String sessionId);
    
    boolean isAvailable();
}
