/*
 * Tells the adapter that its whole data set changed, so every row rebinds. It touches the
 * RecyclerView, so it must run on the main thread.
 */
package browser;

import com.talvozo.allvideodownloader.browsing_feature.FoundVideosManager;

/**
 * Redraws the found-videos list after a video was added.
 */
public final class VideoListRunnable implements Runnable {
    public final int kind;
    public final FoundVideosManager manager;

    public VideoListRunnable(int kind, FoundVideosManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
