/*
 * Keeps the Downloads tab strip in step with its pager. On each page selection it clears the tab
 * state, then selects the downloading tab for page 0 or the completed tab for page 1.
 */
package app.home.listeners;

import androidx.viewpager.widget.ViewPager;

import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

public final class DownloadsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Downloads downloads;

    public DownloadsPageChangeListener(Downloads downloads) {
        this.downloads = downloads;
    }

    @Override
    public final void onPageSelected(int position) {
        // Any other position changes nothing, so the tabs keep their previous look.
        if (position == 0) {
            downloads.resetTabs();
            downloads.selectTab(downloads.downloadingTab);
        } else if (position == 1) {
            downloads.resetTabs();
            downloads.selectTab(downloads.completedTab);
        }
    }
}
