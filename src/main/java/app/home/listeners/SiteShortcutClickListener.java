/*
 * Routes a click by a mode fixed when the listener is built. Mode 0 opens the site download dialog
 * for "Bitchute", mode 1 opens the Dailymotion screen, and any other value dismisses the
 * fragment's secondaryDialog.
 */
package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class SiteShortcutClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final int mode;

    public SiteShortcutClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                fragment.showSiteDownloadDialog("Bitchute");
            } break;
            case 1:{
                fragment.openDailymotionScreen();
            } break;
            default:{
                // Needs fragment.secondaryDialog to be set, and a null field throws here.
                fragment.secondaryDialog.dismiss();
            } break;
        }
    }
}
