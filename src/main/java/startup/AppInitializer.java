/*
 * Has an empty constructor; creating it takes the activity and does nothing.
 */
package startup;

import com.talvozo.allvideodownloader.MainActivity;

/**
 * Built by MainActivity.onCreate and not kept; it has no start-up work left to do.
 */
public final class AppInitializer {
    public AppInitializer(MainActivity activity) {
    }
}
