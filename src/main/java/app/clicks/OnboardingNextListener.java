/*
 * Advances the onboarding ViewPager2 one page per tap. On the last page it opens MainActivity and
 * finishes Onboarding, the same logic as ClickHandler type 0.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.Onboarding;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingNextListener implements View.OnClickListener {
    public final Onboarding activity;
    public final List pages;

    @Override
    public final void onClick(View view) {
        // pages.size() - 1 is the last index. With an empty list it is -1, so the pager always
        // advances.
        if (activity.binding.slidesPager.getCurrentItem() == pages.size() - 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            ViewPager2 viewPager = activity.binding.slidesPager;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public OnboardingNextListener(Onboarding onboarding, ArrayList arrayList) {
        this.activity = onboarding;
        this.pages = arrayList;
    }
}
