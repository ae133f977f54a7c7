package com.talvozo.allvideodownloader.download_feature.fragments;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.i_2 {
    @Override
    public final void a(float f, int i, int i2) {
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void c(int i) {
    }
}
