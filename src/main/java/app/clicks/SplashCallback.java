/*
 * An ads initialization completion listener that ignores the InitializationStatus it receives.
 */
package app.clicks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SplashCallback implements OnInitializationCompleteListener {
    // Nothing to do on completion.
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
