/*
 * Each callback casts target to the type that callback needs. A listener built around a bridge
 * must therefore be used only as a deferred listener, and one built around a latch only as a
 * continuation.
 */
package app.crashlytics.bridge;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import deferred.DeferredProvider;
import deferred.DeferredResult;

import java.util.concurrent.CountDownLatch;

// Serves both as the handler for the native component and as a continuation that releases a latch.
public final class NativeComponentListener implements DeferredProvider.DeferredListener, Continuation {
    /**
     * Holds either a CrashlyticsNativeBridge or a CountDownLatch; its type is checked only when a
     * callback casts it.
     */
    public final Object target;

    public NativeComponentListener(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        countDownLatch.countDown();
        // Returns null, so the task that this continuation produces has a null result.
        return null;
    }

    @Override // deferred.DeferredProvider.DeferredListener
    public final void onAvailable(DeferredResult deferredResult) {
        CrashlyticsNativeBridge crashlyticsNativeBridge = (CrashlyticsNativeBridge) this.target;
        // getClass throws NullPointerException at this point if target is null.
        crashlyticsNativeBridge.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Setting the AtomicReference makes the component visible to the bridge's query methods on
        // other threads.
        crashlyticsNativeBridge.nativeComponent.set((NativeCrashBridge) deferredResult.get());
    }
}
