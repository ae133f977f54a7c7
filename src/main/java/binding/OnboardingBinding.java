/*
 * Keeps the onboarding screen's views in final fields: the slide pager, its worm-style dot
 * indicator, the next button, and the close image that DelayedAction later reveals.
 */
package binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/** The views of activity_on_boarding_1. */
public final class OnboardingBinding {
    public final ConstraintLayout root;
    public final WormDotsIndicator dotsIndicator;
    public final ImageView closeImage;
    public final ImageView nextButton;
    public final ViewPager2 slidesPager;

    /**
     * closeImage and nextButton are both ImageViews, so swapping them would compile but would mix
     * up the two buttons.
     */
    public OnboardingBinding(ConstraintLayout root, WormDotsIndicator dotsIndicator, ImageView closeImage, ImageView nextButton, ViewPager2 slidesPager) {
        this.root = root;
        this.dotsIndicator = dotsIndicator;
        this.closeImage = closeImage;
        this.nextButton = nextButton;
        this.slidesPager = slidesPager;
    }
}
