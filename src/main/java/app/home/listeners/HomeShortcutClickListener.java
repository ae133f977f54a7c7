/*
 * Routes a click by a mode fixed when the listener is built. Mode 0 opens the site download dialog
 * for "IMDB", and every other value opens the fragment's Dailymotion screen.
 */
package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class HomeShortcutClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final int mode;

    public HomeShortcutClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                fragment.showSiteDownloadDialog("IMDB");
            } break;
            default:{
                fragment.openDailymotionScreen();
            }
        }
    }
}
