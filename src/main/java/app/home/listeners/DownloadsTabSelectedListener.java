/*
 * Moves the Downloads pager to the page whose index equals the selected tab's position. With
 * DownloadsPageChangeListener this keeps tabs and pages in step in both directions.
 */
package app.home.listeners;

import com.google.android.material.tabs.TabLayout;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

public final class DownloadsTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Downloads downloads;

    public DownloadsTabSelectedListener(Downloads downloads) {
        this.downloads = downloads;
    }

    /**
     * Leaving or re-tapping a tab needs no page change.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        downloads.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
