/*
 * Forwards native-crash session calls to a component that arrives later through a deferred
 * provider, and answers with defaults until it does. The constructor registers a
 * NativeComponentListener, which stores the delivered component in nativeComponent, and the query
 * methods read that reference. openSession does not use the reference: it registers a
 * DeferredOpenSession on the provider, which makes the call on the component when the provider
 * delivers it.
 */
package app.crashlytics.bridge;

import android.util.Log;

import deferred.DeferredProvider;

import provider.DeferredRegistrar;

import session.SessionSettings;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeBridge implements NativeCrashBridge {
    /**
     * Both the constructor and openSession cast this to DeferredRegistrar to add listeners, so the
     * provider passed in must implement that type.
     */
    public final DeferredProvider<NativeCrashBridge> deferredComponent;
    /**
     * Stays null until the listener sets it; each query method reads it once into a local, so one
     * call works with a single value.
     */
    public final AtomicReference<NativeCrashBridge> nativeComponent = new AtomicReference<>(null);
    /**
     * Shared fallback that getSession returns while no component has arrived.
     */
    public static final NoOpSession noOpSession = new NoOpSession();

    public CrashlyticsNativeBridge(DeferredProvider<NativeCrashBridge> deferredProvider) {
        this.deferredComponent = deferredProvider;
        ((DeferredRegistrar) deferredProvider).addListener(new NativeComponentListener(this));
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final NativeSessionFileProvider getSession(String sessionId) {
        NativeCrashBridge nativeCrashBridge = this.nativeComponent.get();
        return nativeCrashBridge == null ? noOpSession : nativeCrashBridge.getSession(sessionId);
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final boolean hasSession(String sessionId) {
        NativeCrashBridge nativeCrashBridge = this.nativeComponent.get();
        // With no component this returns false instead of failing.
        return nativeCrashBridge != null && nativeCrashBridge.hasSession(sessionId);
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final boolean isAvailable() {
        NativeCrashBridge nativeCrashBridge = this.nativeComponent.get();
        return nativeCrashBridge != null && nativeCrashBridge.isAvailable();
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final void openSession(String sessionId, String sessionGenerator, long startedAtSeconds, SessionSettings sessionSettings) {
        String message = "Deferring native open session: " + sessionId;
        // The message is built on every call but written only when verbose logging is on for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((DeferredRegistrar) this.deferredComponent).addListener(new DeferredOpenSession(sessionId, sessionGenerator, startedAtSeconds, sessionSettings));
    }

    public static final class NoOpSession implements NativeSessionFileProvider {}
}
