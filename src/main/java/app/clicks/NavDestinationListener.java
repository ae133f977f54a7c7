package app.clicks;

import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

/**
 * Runs on every destination change and toggles the bottom bar against the image view.
 */
public final class NavDestinationListener implements NavController.b_2 {
    public final MainActivity activity;
    public final ImageView imageView;
    public NavDestinationListener(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void a(androidx.navigation.j_2 destination) {
        MainActivity activity = this.activity;
        ImageView imageView = this.imageView;
        // The dailymotionfrag destination hides the bottom nav and shows the image. Every other
        // destination reverses both.
        if (destination.v == R.id.dailymotionfrag) {
            activity.bottomNav.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Substring match on languageName. For these languages the icon is swapped; others
            // keep the layout's image.
            if (activity.languageName.contains("Hebrew") || activity.languageName.contains("Persian") || activity.languageName.contains("Arabic")) {
                imageView.setImageResource(R.drawable.ic_back_opt);
            }
        } else {
            activity.bottomNav.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }

    }
}
