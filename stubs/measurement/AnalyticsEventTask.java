// Stand-in for the analytics "log event" task: records nothing.
package measurement;

import android.os.Bundle;

public class AnalyticsEventTask implements Runnable {
    public AnalyticsEventTask(AnalyticsCore core, String origin, String name, Bundle params, boolean fromUser) {
    }

    @Override
    public void run() {
    }
}
