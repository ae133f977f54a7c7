/*
 * Page change listener for a ViewPager whose three callbacks are all empty, so scrolling,
 * selecting or settling a page does no work here.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
