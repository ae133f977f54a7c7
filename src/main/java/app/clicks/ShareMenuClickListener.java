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
 * arg0 is the MainActivity for mode 0, a CompletedDownloadsFragment for mode 1, a HomeFragment for
 * mode 2, a BottomSheetDialog for mode 3 and a Dialog otherwise.
 */
public final class ShareMenuClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    public final View.OnCreateContextMenuListener arg0;
    public ShareMenuClickListener(View.OnCreateContextMenuListener arg0, int mode) {
    this.mode = mode;
        this.arg0 = arg0;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	MainActivity activity=(MainActivity) this.arg0;
Intent shareIntent = new Intent(Intent.ACTION_SEND);
shareIntent.setType("text/plain");
shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.msg_shares) + "https://play.google.com/store/apps/details?id=com.talvozo.allvideodownloader");
// The chooser is shown every time, even if the user has a default app for sharing text.
activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
return;
            }
case 1: {
            	Fragment fragment=(com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment) this.arg0;
    File f = new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality");
        Intent intent1 = new Intent();
        intent1.setAction(Intent.ACTION_GET_CONTENT);
        // setDataAndType is needed because calling setData and setType separately would each clear
        // the other.
        intent1.setDataAndType(FileProvider.getUriForFile(fragment.requireContext(), "com.talvozo.allvideodownloader.fileprovider", f), "video/*");
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent1);
return;
            }
case 2: {
            	HomeFragment homeFragment=(HomeFragment) this.arg0;
homeFragment.showSiteDownloadDialog("Tiktok");
            	// Cases 2 onward end with break instead of return. Nothing follows the switch, so
            	// the effect is the same.
            	break;
            }
case 3: {
            	BottomSheetDialog videoOptionsPopupDialog=(BottomSheetDialog) this.arg0;
videoOptionsPopupDialog.dismiss();
                            break;
            }
default: {
        Dialog d=(Dialog) this.arg0;
        d.dismiss();
                }
        }
    }
}
