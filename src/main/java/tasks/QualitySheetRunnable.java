/*
 * Shows a bottom sheet for the video in a WatchFragment, or a notice when its size is unknown.
 * Only the SD row shows a real size, and it is preselected; the HD and audio rows show "n/a". Each
 * button gets a click listener chosen by a kind number, and the dialog is passed to the ones that
 * need it.
 */
package tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.clicks.MainClickListener;
import app.clicks.MultiActionClickListener;
import app.clicks.ToolbarClickListener;
import app.clicks.WatchClickListener;
import app.home.listeners.DismissDialogClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

/**
 * kind 3: runs after the watch page handed a video to WatchFragment.processVideo. A video whose
 * size could not be read is refused with a notice; otherwise the quality sheet offers it (one
 * quality, its size) for download or watching.
 */
public final class QualitySheetRunnable implements Runnable {
    public final int kind;
    public final WatchFragment fragment;

    public QualitySheetRunnable(int kind, WatchFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A null fileSize means the video cannot be offered, so no sheet is built.
        if (fragment.fileSize == null) {
            Toast.makeText(fragment.mContext, R.string.can_t_download_this_video_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.mContext);
        // Android accepts requestWindowFeature only before content is set, so this call must come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null parent and false means the sheet's layout is attached later by
        // setContentView.
        View sheet = LayoutInflater.from(fragment.mContext).inflate(R.layout.bottom_download, null, false);
        ((TextView) sheet.findViewById(R.id.tv_name)).setText(R.string.app_name);
        ((TextView) sheet.findViewById(R.id.tvSDFileSize)).setText(fragment.fileSize);
        ((TextView) sheet.findViewById(R.id.tvHDFileSize)).setText(R.string.na);
        ((TextView) sheet.findViewById(R.id.tvAudioFileSize)).setText(R.string.na);
        ((ImageView) sheet.findViewById(R.id.img_sd)).setBackgroundResource(R.drawable.ic_radio_on);
        // The HD and audio rows still get click listeners even though their labels read "n/a".
        sheet.findViewById(R.id.hd_select).setOnClickListener(new MainClickListener(fragment, 4));
        sheet.findViewById(R.id.audio_select).setOnClickListener(new ToolbarClickListener(3, fragment));
        // The download button gets the dialog so that its listener can act on this sheet.
        sheet.findViewById(R.id.btn_fast_download).setOnClickListener(new WatchClickListener(1, fragment, dialog));
        sheet.findViewById(R.id.btn_watch_video).setOnClickListener(new MultiActionClickListener(4, fragment));
        // The cancel icon is given the dialog it belongs to.
        sheet.findViewById(R.id.bottom_image_cancel).setOnClickListener(new DismissDialogClickListener(dialog, 0));
        dialog.setContentView(sheet);
        dialog.show();
    }
}
