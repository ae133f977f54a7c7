/*
 * Routes a click by mode and casts the shared target to a different type for each. Modes 0 and 1
 * expect a HomeFragment and open the Dailymotion screen or the ESPN download dialog. Any other
 * mode expects a Dailymotionfrag and sends a back press to its activity.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvozo.allvideodownloader.dailymotion.Dailymotionfrag;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment target;

    public NavClickListener(int mode, Fragment target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((HomeFragment) this.target).openDailymotionScreen();
                return;
            case 1:
                ((HomeFragment) this.target).showSiteDownloadDialog("ESPN");
                return;
            // A target of the wrong type for its mode fails at the cast with a ClassCastException.
            default:
                ((Dailymotionfrag) this.target).getActivity().onBackPressed();
                return;
        }
    }
}
