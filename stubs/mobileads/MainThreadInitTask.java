// Stand-in for the ads SDK's secondary-executor initialization task.
package mobileads;

import android.content.Context;

public class MainThreadInitTask implements Runnable {
    private final MobileAdsManager manager;
    private final Context context;

    public MainThreadInitTask(MobileAdsManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
