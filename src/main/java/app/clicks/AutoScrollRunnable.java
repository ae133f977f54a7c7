/*
 * Advances activity.viewPager by one page each run, wrapping from page 3 back to 0. It then posts
 * a new instance on activity.handler with a 2000 ms delay, so once posted it keeps rescheduling
 * itself.
 */
package app.clicks;

import com.talvozo.allvideodownloader.IAP_Activity;

public final class AutoScrollRunnable implements Runnable {

    public final IAP_Activity activity;

    @Override
    public final void run() {
        int currentItem = activity.viewPager.getCurrentItem();
        // wrap back to the first page after page 3
        if (currentItem == 3) {
            activity.viewPager.setCurrentItem(0);
        } else {
            activity.viewPager.setCurrentItem(currentItem + 1);
        }
        activity.handler.postDelayed(new AutoScrollRunnable(activity), 2000);
    }

    public AutoScrollRunnable(IAP_Activity activity) {
        this.activity = activity;
    }
}
