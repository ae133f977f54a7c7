/*
 * Supplies download tab fragments to a ViewPager, creating a new fragment for each position it is
 * asked for. The tab count it reports is the one passed to the constructor.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;

/**
 * Position 0 shows downloads in progress and position 1 shows completed downloads.
 */
public final class TabsPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this unchecked. Any value above 2 adds pages that fall through to the
     * default case.
     */
    public int tabCount;

    public TabsPagerAdapter(FragmentManager fragmentManager, int totalTabs) {
        super(fragmentManager);
        this.tabCount = totalTabs;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DownloadsInProgressFragment();

            case 1:
                return new CompletedDownloadsFragment();

            // Every position other than 0 and 1 also gets a new CompletedDownloadsFragment.
            default:
                return new CompletedDownloadsFragment();
        }
    }

    @Override
    public final int getCount() {
        return tabCount;
    }
}
