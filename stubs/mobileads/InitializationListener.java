// Stand-in for the ads SDK's initialization listener binder.
package mobileads;

public class InitializationListener {
    public InitializationListener(MobileAdsManager manager) {
    }
}
