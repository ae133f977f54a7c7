package app.clicks;

/**
 * Holds no state, so one instance can serve any number of callers.
 */
public final class SplashCallback implements x6.DoneListener {
    // Nothing to do on completion.
    @Override
    public final void onDone() {
    }
}
