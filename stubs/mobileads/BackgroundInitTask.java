// Stand-in for the ads SDK's background initialization task.
package mobileads;

import android.content.Context;

public class BackgroundInitTask implements Runnable {
    private final MobileAdsManager manager;
    private final Context context;

    public BackgroundInitTask(MobileAdsManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
