/*
 * Keeps the downloads view pager in step with the tab bar. Selecting a tab moves the pager to the
 * page at the same position, and unselecting or reselecting a tab does nothing.
 */
package app.home.listeners;

import com.google.android.material.tabs.TabLayout;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

public final class DownloadsTabListener implements TabLayout.OnTabSelectedListener {
    public final Downloads downloads;

    public DownloadsTabListener(Downloads downloads) {
        this.downloads = downloads;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.downloads.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
