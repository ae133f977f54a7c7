// Stand-in for the ads SDK's native-ad listener binder.
package app.component;

import listeners.NativeAdLoadedListener;

public class NativeAdListenerStub {
    public NativeAdListenerStub(NativeAdLoadedListener listener) {
    }
}
