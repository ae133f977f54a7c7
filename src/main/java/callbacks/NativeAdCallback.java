/*
 * Receives the outcome of an ad load. On success it gives the cached native ad to the slide
 * adapter, inserts the native_ad_slide layout as a slide and refreshes the pager.
 */
package callbacks;

import com.talvozo.allvideodownloader.Onboarding;
import com.talvozo.allvideodownloader.R;

import java.util.ArrayList;

import ads.AdCache;

/**
 * Result of the onboarding native-ad load: a loaded ad takes the third slide.
 */
public final class NativeAdCallback {
    public final Onboarding.SlideAdapter adapter;
    public final ArrayList<Object> slides;

    public NativeAdCallback(Onboarding.SlideAdapter adapter, ArrayList<Object> slides) {
        this.adapter = adapter;
        this.slides = slides;
    }

    public final void onResult(Boolean loaded) {
        // The adapter.nativeAd null check stops a second successful result from inserting the ad
        // slide twice.
        if (loaded && AdCache.nativeAd != null && adapter.nativeAd == null) {
            adapter.nativeAd = AdCache.nativeAd;
            // Index 2 needs at least two slides already in the list, or add throws
            // IndexOutOfBoundsException.
            slides.add(2, Integer.valueOf(R.layout.native_ad_slide));
            adapter.notifyDataSetChanged();
        }
    }
}
