// Outlined library call: binds a dots indicator to a ViewPager (DotsIndicator.setViewPager).
package indicator;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class IndicatorBinder {
    public void bind(DotsIndicator indicator, ViewPager viewPager) {
        indicator.setViewPager(viewPager);
    }
}
