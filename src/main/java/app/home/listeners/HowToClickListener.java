/*
 * Routes a click by a mode fixed when the listener is built. Mode 0 shows a full-screen how-to
 * dialog, mode 1 opens the site download dialog for "Linkdln", and any other value opens the
 * Dailymotion screen.
 */
package app.home.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class HowToClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final int mode;

    public HowToClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                Dialog dialog = new Dialog(fragment.context);
                // The no-title feature has to be requested before setContentView below.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View inflate = fragment.getLayoutInflater().inflate(R.layout.dialog_howto, null, false);
                inflate.findViewById(R.id.howto_dialog_backbtn).setOnClickListener(new DeleteAllClickListener(dialog, 1));
                dialog.setContentView(inflate);
                // A transparent window with a MATCH_PARENT layout lets the inflated layout fill
                // the screen with its own background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.show();
            } break;
            case 1:{
                fragment.showSiteDownloadDialog("Linkdln");
            } break;
            default:{
                fragment.openDailymotionScreen();
            } break;
        }
    }
}
