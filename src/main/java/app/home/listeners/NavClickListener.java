package app.home.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvozo.allvideodownloader.dailymotion.Dailymotionfrag;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * One listener serves several buttons. The mode picks both the action and the type that target
 * must have.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment target;

    public NavClickListener(int i, Fragment fragment) {
        this.mode = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 and 1 need a HomeFragment target. Any other mode needs a Dailymotionfrag, and a
        // mismatch throws ClassCastException on click.
        switch (this.mode) {
            case 0:
                int interstitialCount = HomeFragment.interstitialCount;
                ((HomeFragment) this.target).openDailymotionScreen();
                return;
            case 1:
                int interstitialCount2 = HomeFragment.interstitialCount;
                ((HomeFragment) this.target).showSiteDownloadDialog("ESPN");
                return;
            default:
                int i = Dailymotionfrag.DEFAULT_TAB;
                ((Dailymotionfrag) this.target).getActivity().onBackPressed();
                return;
        }
    }
}
