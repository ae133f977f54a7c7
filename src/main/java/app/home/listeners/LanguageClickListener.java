package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * A click listener that only reads HomeFragment's static counter
 * and performs no other action.
 */
public final class LanguageClickListener implements View.OnClickListener {

    /**
     * Called when the view is clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // The value is read but not used
        var fragment = HomeFragment.interstitialCount;
    }
}
