// Stand-in for the ExoPlayer internals QueryRunnable case 1 (reached by no job) reads: the player's analytics collector.
package player;

import analytics.AnalyticsTracker;

public class PlayerComponent {
    public AnalyticsTracker analytics;
}
