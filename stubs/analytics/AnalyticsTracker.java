// Stand-in for ExoPlayer's DefaultAnalyticsCollector internals (its private media-period queue
// tracker) that QueryRunnable case 1, reached by no job, updates.
package analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.collect.ImmutableList;

public class AnalyticsTracker {
    public PeriodQueueTracker periodQueue;
    public Player player;

    public static class PeriodQueueTracker {
        public ImmutableList<MediaSource.MediaPeriodId> queue;
        public MediaSource.MediaPeriodId playing;
        public MediaSource.MediaPeriodId reading;
        public MediaSource.MediaPeriodId current;
        public Timeline.Period period;

        public static MediaSource.MediaPeriodId findCurrent(Player player, ImmutableList<MediaSource.MediaPeriodId> queue,
                MediaSource.MediaPeriodId playing, Timeline.Period period) {
            // Returns playing as it is, while ExoPlayer's tracker picks the queue entry that
            // matches the player's current period.
            return playing;
        }

        public void update(Timeline timeline) {
        }
    }
}
