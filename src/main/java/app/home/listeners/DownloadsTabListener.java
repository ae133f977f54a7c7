package app.home.listeners;

import com.google.android.material.tabs.TabLayout;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

/**
 * Switches the downloads pager to the selected tab. The other tab events are ignored.
 */
public final class DownloadsTabListener implements TabLayout.c_2 {
    public final Downloads downloads;

    public DownloadsTabListener(Downloads downloads) {
        this.downloads = downloads;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
        this.downloads.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public final void c() {
    }
}
