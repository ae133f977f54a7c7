package app.home.listeners;

import com.google.android.material.tabs.TabLayout;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

/**
 * Keeps the pager in step with the tab strip: selecting a tab moves the pager to the same index.
 */
public final class DownloadsTabSelectedListener implements TabLayout.c_2 {
    public final Downloads downloads;

    public DownloadsTabSelectedListener(Downloads downloads) {
        this.downloads = downloads;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        downloads.viewPager.setCurrentItem(tab.position);
    }

    @Override
    public final void c() {
    }
}
