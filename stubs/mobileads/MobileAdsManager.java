// Stand-in for the ads SDK's MobileAds initialization manager: initialization completes at once.
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public Manager manager;
    public RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Gives null, so the listeners at 554 get a null status; the Google Mobile Ads SDK hands
     * onInitializationComplete an InitializationStatus with each adapter's state.
     */
    public InitializationStatus getInitializationStatus() {
        return null;
    }

    public void ensureManager(Context context) {
        if (manager == null) {
            manager = new Manager();
        }
    }

    public void initializeOnCallingThread(Context context) {
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
        for (OnInitializationCompleteListener listener : new ArrayList<>(listeners)) {
            listener.onInitializationComplete(getInitializationStatus());
        }
        listeners.clear();
    }

    /** The settings manager the app hands its listeners to. */
    public static class Manager {
        public void setInitializationListener(InitializationListener listener) throws RemoteException {
        }

        public void setAdCallback(component.AdCallback callback) throws RemoteException {
        }

        public void setRequestConfiguration(RequestConfigurationParcel parcel) throws RemoteException {
        }
    }
}
