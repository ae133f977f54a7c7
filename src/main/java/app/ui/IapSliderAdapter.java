package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.talvozo.allvideodownloader.R;

/**
 * Four pages. headingIds and descriptionIds are both indexed by page position, so each needs at
 * least getCount() entries.
 */
public final class IapSliderAdapter extends PagerAdapter {

    public Context context;

    public int[] headingIds =
            new int[]{
                R.string.iap_head1,
                R.string.iap_head2,
                R.string.iap_head3,
                R.string.iap_head4
            };

    public int[] descriptionIds =
            new int[]{
                R.string.iap_desc1,
                R.string.iap_desc2,
                R.string.iap_desc3,
                R.string.iap_desc4
            };

    public IapSliderAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final int getCount() {
        // Must not exceed the array lengths; a larger count throws ArrayIndexOutOfBoundsException
        // in instantiateItem.
        return 4;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated root view itself, so identity matches a view to its page;
        // the cast requires iap_slider's root to be a ConstraintLayout.
        return view == (ConstraintLayout) object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view =
                inflater.inflate(
                        R.layout.iap_slider,
                        container,
                        false);

        TextView header = view.findViewById(R.id.tv_tittle);
        TextView description = view.findViewById(R.id.tv_sub_tittle);

        header.setText(headingIds[position]);
        description.setText(descriptionIds[position]);

        // Inflated with attachToRoot false, so it is added here explicitly and removed again in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
