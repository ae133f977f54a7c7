package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

import utils.RenameDialog;

/**
 * Mode 0 opens the app's store page, mode 1 shows the completed downloads on page 1, and any other
 * mode dismisses the RenameDialog's dialog.
 */
public final class StoreLinkClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    public final Object target;
    public StoreLinkClickListener(int mode, Object target) {
    this.mode = mode;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	Context context=(MainActivity) this.target;
Intent intent = new Intent(Intent.ACTION_VIEW);
intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.talvozo.allvideodownloader"));
// If no installed app handles the link, startActivity throws ActivityNotFoundException.
context.startActivity(intent);
return;
            }
case 1: {
            	Downloads downloads=(Downloads) this.target;
downloads.resetTabs();
        downloads.selectTab(downloads.completedTab);
        downloads.viewPager.setCurrentItem(1);
return;
            }
default: {
        RenameDialog renameDialog=(RenameDialog) this.target;
            renameDialog.dialog.dismiss();
            return;
                }
        }
    }
}
