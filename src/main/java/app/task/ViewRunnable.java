/*
 * Runs deferred steps chosen by kind, each with a target and one argument. It can report a
 * disabled decoder and its counters to a renderer listener, acquire a session for a reference
 * while its manager is prepared, or start the splash screen's progress bar and show its ad area.
 */
package app.task;

import android.animation.ObjectAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import checks.Checks;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.SplashActivity;

import decoder.CounterSet;

import player.MediaFormat;

import rendering.RendererListener;

import sessions.SessionManager;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public ViewRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.target;
                String query = (String) this.arg;
                Checks.checkParameter("this$0", queryInterceptorDatabase);
                Checks.checkParameter("$query", query);
                queryInterceptorDatabase.getClass();
                throw null;
            case 1:
                RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher) this.target;
                CounterSet counters = (CounterSet) this.arg;
                // Ensures pending counter updates are visible before reporting them.
                synchronized (counters) {
                }
                // The listener receives the same counters object that was synchronized on just
                // before.
                dispatcher.listener.onDecoderDisabled(counters);
                return;
            case 2:
                SessionManager.SessionReference reference = (SessionManager.SessionReference) this.target;
                MediaFormat format = (MediaFormat) this.arg;
                SessionManager sessionManager = reference.owner;
                // A session is acquired only while the manager's prepare count is nonzero and the
                // reference has not been released. Otherwise the reference stays without a
                // session, which ActionRunnable kind 1 allows for.
                if (sessionManager.prepareCount != 0 && !reference.released) {
                    Looper looper = sessionManager.looper;
                    // Calling getClass throws NullPointerException if the manager has no looper,
                    // before anything is acquired.
                    looper.getClass();
                    reference.session = sessionManager.acquire(looper, reference.dispatcher, format, false);
                    // The reference joins the owner's list here, and ActionRunnable kind 1 removes
                    // it from that list when releasing.
                    reference.owner.references.add(reference);
                    return;
                }
                return;

            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                ProgressBar progressBar = (ProgressBar) this.arg;
                progressBar.setVisibility(View.VISIBLE);
                splashActivity.findViewById(R.id.contains_ad).setVisibility(View.VISIBLE);
                // The bar fills from 0 to 100 over 6000 ms, which is about one percent every 60
                // ms.
                ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
                animator.setDuration(6000L);
                animator.start();

        }
    }

}
