package app.crashlytics.bridge;

import android.util.Log;

import deferred.DeferredProvider;

import provider.DeferredRegistrar;

import session.SessionSettings;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Answers with fallbacks until the deferred native component arrives: no session, not available,
 * and a shared no-op session object.
 */
public final class CrashlyticsNativeBridge implements NativeCrashBridge {
    public final DeferredProvider<NativeCrashBridge> deferredComponent;
    /**
     * Null until the listener registered in the constructor sets it; every call reads it again
     * without locking.
     */
    public final AtomicReference<NativeCrashBridge> nativeComponent = new AtomicReference<>(null);
    public static final NoOpSession noOpSession = new NoOpSession();

    public CrashlyticsNativeBridge(DeferredProvider<NativeCrashBridge> deferredProvider) {
        this.deferredComponent = deferredProvider;
        ((DeferredRegistrar) deferredProvider).addListener(new NativeComponentListener(this));
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final NoClickListener getSession(String str) {
        NativeCrashBridge nativeCrashBridge = this.nativeComponent.get();
        return nativeCrashBridge == null ? noOpSession : nativeCrashBridge.getSession(str);
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final boolean hasSession(String str) {
        NativeCrashBridge nativeCrashBridge = this.nativeComponent.get();
        return nativeCrashBridge != null && nativeCrashBridge.hasSession(str);
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final boolean isAvailable() {
        NativeCrashBridge nativeCrashBridge = this.nativeComponent.get();
        return nativeCrashBridge != null && nativeCrashBridge.isAvailable();
    }

    @Override // app.crashlytics.bridge.NativeCrashBridge
    public final void openSession(String str, String str2, long j, SessionSettings sessionSettings) {
        String message = "Deferring native open session: " + str;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((DeferredRegistrar) this.deferredComponent).addListener(new DeferredOpenSession(str, str2, j, sessionSettings));
    }

    /**
     * Returned by getSession while the native component is absent.
     */
    public static final class NoOpSession implements NoClickListener {}
}
