/*
 * Supplies five pages to a ViewPager. Each page is inflated from home_slider and filled with the
 * image and heading at the same index in imageIds and headingIds. instantiateItem adds the
 * inflated view to the container and returns it as the page key. isViewFromObject matches that key
 * by identity, and destroyItem removes that same view, so all three depend on the key being the
 * page's root view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvozo.allvideodownloader.R;

public final class HomeSliderAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;

    /**
     * This array and headingIds run in parallel: entry i of each goes on page i. Reordering one
     * without the other mismatches images and headings.
     */
    public int[] imageIds =
            new int[]{
                R.drawable.main_image1,
                R.drawable.main_image2,
                R.drawable.main_image3,
                R.drawable.main_image4,
                R.drawable.main_image5
            };

    public int[] headingIds =
            new int[]{
                R.string.heading_main_one,
                R.string.heading_main_two,
                R.string.heading_main_three,
                R.string.heading_main_four,
                R.string.heading_main_five
            };

    public HomeSliderAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final int getCount() {
        // Must not exceed the length of either array; a larger count throws
        // ArrayIndexOutOfBoundsException in instantiateItem.
        return 5;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The cast means home_slider's root must be a LinearLayout; anything else throws
        // ClassCastException here and in destroyItem.
        return view == (LinearLayout) object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view =
                inflater.inflate(
                        R.layout.home_slider,
                        container,
                        false);

        ImageView imageView = view.findViewById(R.id.titleImagehome);
        TextView description = view.findViewById(R.id.textdeccriptionhome);

        // With getCount at 5, position runs from 0 to 4, within both five-entry arrays.
        imageView.setImageResource(imageIds[position]);
        description.setText(headingIds[position]);

        // Inflated with attachToRoot false, so it is added here explicitly and removed again in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
