// Stand-in for ExoPlayer's renderer event listener and its dispatcher.
package rendering;

import decoder.CounterSet;
import decoder.ReuseEvaluation;
import player.MediaFormat;

public interface RendererListener {
    void onDecoderDisabled(CounterSet counters);

    void onFormatChanging();

    void onFormatChanged(MediaFormat format, ReuseEvaluation evaluation);

    /**
     * Only holds the listener; ExoPlayer's EventDispatcher also posts each event to its listener
     * on a Handler.
     */
    class Dispatcher {
        public RendererListener listener;
    }
}
