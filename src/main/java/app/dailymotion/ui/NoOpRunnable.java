/*
 * Runnable that does nothing when run, for places that need one.
 */
package app.dailymotion.ui;

public final class NoOpRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
