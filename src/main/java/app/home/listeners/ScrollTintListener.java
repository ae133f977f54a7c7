/*
 * Tints three page-indicator circles on the fragment as the sites list scrolls, with one circle
 * for each band of five item positions.
 */
package app.home.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class ScrollTintListener extends RecyclerView.OnScrollListener {
    private final HomeFragment fragment;

    public ScrollTintListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Reads the fragment's sitesRecycler rather than the recyclerView argument. The cast
        // throws ClassCastException if its layout manager is not a LinearLayoutManager.
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) fragment.sitesRecycler.getLayoutManager();

        // Position of the last completely visible item, or -1 if there is none
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

        // Positions 0 to 4 mark circle1, 5 to 9 mark circle2 and 10 to 14 mark circle3. For
        // example, a last fully visible item at 7 turns circle2 red and the others grey. At -1 or
        // above 14, no branch matches and the circles keep their last tints.
        if (lastVisibleItem >= 0 && lastVisibleItem <= 4) {
            fragment.circle1.getBackground().setTint(Color.parseColor("#E74C3C"));
            fragment.circle2.getBackground().setTint(Color.parseColor("#D9D9D9"));
            fragment.circle3.getBackground().setTint(Color.parseColor("#D9D9D9"));
        } else if (lastVisibleItem >= 5 && lastVisibleItem <= 9) {
            fragment.circle1.getBackground().setTint(Color.parseColor("#D9D9D9"));
            fragment.circle2.getBackground().setTint(Color.parseColor("#E74C3C"));
            fragment.circle3.getBackground().setTint(Color.parseColor("#D9D9D9"));
        } else if (lastVisibleItem >= 10 && lastVisibleItem <= 14) {
            fragment.circle1.getBackground().setTint(Color.parseColor("#D9D9D9"));
            fragment.circle2.getBackground().setTint(Color.parseColor("#D9D9D9"));
            fragment.circle3.getBackground().setTint(Color.parseColor("#E74C3C"));
        }

    }

}
