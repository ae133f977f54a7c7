/*
 * When the interstitial is dismissed, resets the shared ad state. Then, if the adapter's activity
 * is a MainActivity, it runs performSearch on the Dailymotion video path with videoId appended.
 */
package app.localize;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.MainActivity;

import adapters.CategoryVideoAdapter;
import adstate.AdState;
import ads.AdManager;

/**
 * The interstitial shown before a catalogue video closed: open the video then.
 */
public final class VideoAdCallback extends FullScreenContentCallback {
    public final CategoryVideoAdapter adapter;
    public final String videoId;

    public VideoAdCallback(CategoryVideoAdapter adapter, String videoId) {
        this.adapter = adapter;
        this.videoId = videoId;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        // Clearing the shared interstitial lets SiteDownloadClickListener's preload check, which
        // needs it null, load an ad again.
        AdManager.interstitialAd = null;
        if (adapter.activity instanceof MainActivity) {
            ((MainActivity) adapter.activity).performSearch("https://www.dailymotion.com/video/" + videoId);
        }
    }
}
