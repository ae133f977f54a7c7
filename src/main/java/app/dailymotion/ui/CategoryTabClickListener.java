/*
 * Turns a tab click into a page change on the fragment's viewPager.
 */
package app.dailymotion.ui;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talvozo.allvideodownloader.dailymotion.Dailymotionfrag;

/**
 * Keeps the fragment so tab callbacks can reach its view pager.
 */
public final class CategoryTabClickListener implements SmartTabLayout.OnTabClickListener {
    public final Dailymotionfrag fragment;

    public CategoryTabClickListener(Dailymotionfrag dailymotionfrag) {
        this.fragment = dailymotionfrag;
    }

    @Override
    public final void onTabClicked(int position) {
        // The tab index is used as the page index, so tab 2 opens page 2; tabs and pages must stay
        // in the same order.
        fragment.viewPager.setCurrentItem(position);
    }
}
