/*
 * Handles five taps by mode: sharing the app's store link, opening the downloads folder, opening
 * the TikTok download dialog on the home screen, and closing a bottom sheet or a dialog. Each case
 * casts target to its own type on the tap, so a mismatched pair throws ClassCastException.
 */
package app.clicks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import java.io.File;

/**
 * target is the MainActivity for mode 0, a CompletedDownloadsFragment for mode 1, a HomeFragment for
 * mode 2, a BottomSheetDialog for mode 3 and a Dialog otherwise.
 */
public final class ShareMenuClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    /**
     * A common supertype of the activity, fragment and dialog targets, since each of them
     * implements View.OnCreateContextMenuListener.
     */
    public final View.OnCreateContextMenuListener target;
    public ShareMenuClickListener(View.OnCreateContextMenuListener target, int mode) {
    this.mode = mode;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	MainActivity activity=(MainActivity) this.target;
Intent shareIntent = new Intent(Intent.ACTION_SEND);
shareIntent.setType("text/plain");
shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
// The text is the msg_shares string followed directly by the store link, with no separator added
// here.
shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.msg_shares) + "https://play.google.com/store/apps/details?id=com.talvozo.allvideodownloader");
// createChooser shows a picker titled "choose one" rather than going straight to a default share
// target.
activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
return;
            }
case 1: {
            	Fragment fragment=(com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment) this.target;
    // The folder is Quality inside the app-specific Movies directory, taken from the application
    // instance.
    File folder = new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality");
        Intent folderIntent = new Intent();
        folderIntent.setAction(Intent.ACTION_GET_CONTENT);
        // FileProvider.getUriForFile turns the file into a content URI; the authority string must
        // match the provider declared for the app, or the call throws IllegalArgumentException.
        folderIntent.setDataAndType(FileProvider.getUriForFile(fragment.requireContext(), "com.talvozo.allvideodownloader.fileprovider", folder), "video/*");
        folderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(folderIntent);
return;
            }
case 2: {
            	HomeFragment homeFragment=(HomeFragment) this.target;
homeFragment.showSiteDownloadDialog("Tiktok");
            	// break here ends the tap the same way return does in the cases above, since
            	// nothing follows the switch.
            	break;
            }
case 3: {
            	BottomSheetDialog videoOptionsPopupDialog=(BottomSheetDialog) this.target;
videoOptionsPopupDialog.dismiss();
                            break;
            }
default: {
        Dialog dialog=(Dialog) this.target;
        dialog.dismiss();
                }
        }
    }
}
