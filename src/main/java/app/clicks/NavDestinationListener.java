/*
 * Switches MainActivity's controls whenever navigation changes destination: on one destination the
 * bottom navigation bar is hidden and the given ImageView shown, and on every other destination
 * the reverse.
 */
package app.clicks;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public final ImageView imageView;
    public NavDestinationListener(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        if (destination.getId() == R.id.dailymotionfrag) {
            activity.bottomNavigationView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // These are substring checks on languageName: a name containing Arabic, for example,
            // gets the alternative back icon, while other languages keep whatever image the view
            // already has.
            if (activity.languageName.contains("Hebrew") || activity.languageName.contains("Persian") || activity.languageName.contains("Arabic")) {
                imageView.setImageResource(R.drawable.ic_back_opt);
            }
        } else {
            activity.bottomNavigationView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }

    }
}
