/*
 * Decides, on each bottom tab selection, whether to show an interstitial first or to navigate
 * directly. AdState.adCounter counts direct navigations. When the counter is a multiple of 3 and
 * AdManager holds a loaded ad, the ad is shown and a per-tab callback takes over. Otherwise the
 * counter is raised and the nav controller opens the tab.
 */
package listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvozo.allvideodownloader.DownloadsAdCallback;
import com.talvozo.allvideodownloader.HomeAdCallback;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.WatchAdCallback;

import ads.AdManager;
import adstate.AdState;

/**
 * Bottom navigation item listener of MainActivity (it replaces the NavigationUI one). On every
 * third tap a loaded interstitial is shown first and its callback (HomeAdCallback,
 * DownloadsAdCallback or WatchAdCallback) opens the tab; otherwise the tab opens at once, the same way.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Starting from 1, the first two taps navigate and raise the counter to 3. The third tap
        // shows the ad, when one is loaded, without incrementing. With no ad loaded the counter
        // moves on to 4, so the next chance for an ad is at 6.
        if (AdState.adCounter % 3 == 0 && AdManager.interstitialAd != null) {
            // Any id other than homeFragment or downloads gets WatchAdCallback.
            FullScreenContentCallback callback = id == R.id.homeFragment ? new HomeAdCallback(activity)
                    : id == R.id.downloads ? new DownloadsAdCallback(activity) : new WatchAdCallback(activity);
            // Set before show, so the flag is already up while the ad is starting.
            AdState.adShowing = true;
            AdManager.interstitialAd.setFullScreenContentCallback(callback);
            AdManager.interstitialAd.show(activity);
            // Returning true tells the view to mark the item selected, even though navigation
            // happens later.
            return true;
        }
        AdState.adCounter++;
        activity.navController.navigate(id, null);
        return true;
    }
}
