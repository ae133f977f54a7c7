/*
 * Dispatches deferred actions by kind. These reset an invalidation tracker's trigger state, pass a
 * deferred task to its executor, hide an ExoPlayer control view, show a no-subscription toast,
 * start a Lottie animation, or switch the in-progress downloads screen to its paused state. Each
 * path casts the target to the type it needs, so the kind and target must be paired correctly.
 */
package app.task;

import android.content.Context;
import android.widget.Toast;

import app.clicks.BillingSetupListener;
import app.home.listeners.BackKeyCancelListener;

import checks.Checks;

import com.airbnb.lottie.LottieAnimationView;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

import v4.DeferredTask;
import v4.DeferredTaskRunnable;

public final class CallbackDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
                // The whole reset runs while holding the tracker's lock, so other code that
                // synchronizes on the same lock cannot see a half-reset tracker.
                synchronized (invalidationTracker.lock) {
                    invalidationTracker.initialized = false;
                    InvalidationTracker.ObservedTableTracker observedTableTracker = invalidationTracker.observedTableTracker;
                    // Trigger states are cleared and needsSync is raised under the table tracker's
                    // own monitor. UiUpdateRunnable holds the same monitor while it changes table
                    // counts.
                    synchronized (observedTableTracker) {
                        Arrays.fill(observedTableTracker.triggerStates, false);
                        observedTableTracker.needsSync = true;
                    }
                    // The cleanup statement is closed while both locks are still held. An
                    // IOException from close is rethrown unchanged through sneakyThrow instead of
                    // being wrapped.
                    Closeable cleanupStatement = invalidationTracker.cleanupStatement;
                    if (cleanupStatement != null) {
                        try {
                            cleanupStatement.close();
                        } catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                    }
                }
                return;
            case 1:
                BackKeyCancelListener listener = (BackKeyCancelListener) this.target;
                Checks.checkParameter("this$0", listener);
                listener.getClass();
                throw null;
            case 2:
                DeferredTask deferredTask = (DeferredTask) this.target;
                // The task does not run here. A DeferredTaskRunnable wrapping it is queued on the
                // task's own executor, which decides when it runs.
                deferredTask.executor.execute(new DeferredTaskRunnable(deferredTask));
                return;
            case 3:
                ((com.google.android.exoplayer2.ui.PlayerControlView) this.target).hide();
                return;
            case 4:
                Context context = ((BillingSetupListener) this.target).activity;
                // The text comes from the listener's activity, so that activity has to be set when
                // this runs.
                Toast.makeText(context, context.getString(R.string.not_any_sub), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                lottieAnimationView.playAnimation();
                return;
            default:
                DownloadsInProgressFragment downloadsInProgressFragment = (DownloadsInProgressFragment) this.target;
                // downloadsHost is cast to Downloads, so this path needs the fragment's host to be
                // that class; any other host throws ClassCastException.
                downloadsInProgressFragment.startPauseButton.setBackground(downloadsInProgressFragment.context.getDrawable(R.drawable.btnwatch));
                downloadsInProgressFragment.startPauseButton.setText(R.string.resume_all);
                ((Downloads) downloadsInProgressFragment.downloadsHost).refreshList();
                downloadsInProgressFragment.getProgressAdapter().isPaused = true;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
        // declared RuntimeException return type only lets callers write throw sneakyThrow(e) where
        // the compiler expects a statement that ends the path.
        throw (T) thrown;
    }
}
