package app.localize;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.MainActivity;

import adapters.ContentItem;
import adstate.AdState;
import ads.AdManager;

/**
 * The interstitial shown before a catalogue video closed: open the video then.
 */
public final class VideoAdCallback extends FullScreenContentCallback {
    public final ContentItem contentItem;
    public final String videoId;

    public VideoAdCallback(ContentItem contentItem, String videoId) {
        this.contentItem = contentItem;
        this.videoId = videoId;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdManager.interstitialAd = null;
        if (contentItem.activity instanceof MainActivity) {
            ((MainActivity) contentItem.activity).performSearch("https://www.dailymotion.com/video/" + videoId);
        }
    }
}
