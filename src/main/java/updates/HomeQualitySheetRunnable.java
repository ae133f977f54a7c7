/*
 * Shows a bottom sheet offering the HomeFragment's video for download or playback. Only the SD row
 * appears, with its size; the HD and audio rows are hidden. The download, watch and cancel buttons
 * get listeners chosen by kind numbers, and the dialog is passed to the ones that act on it.
 */
package updates;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import app.home.listeners.DismissSheetClick;
import app.home.listeners.TwitterClickListener;
import app.localize.DialogActionListener;

/**
 * Kind 1, on the UI thread after HomeFragment.processVideo has the link and size of the video on
 * the Facebook page (FBDownloader bridge): the sheet that downloads it (processedUrl, fileSizeBytes)
 * or plays it.
 */
public final class HomeQualitySheetRunnable implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public HomeQualitySheetRunnable(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment field is read once into a local variable and used throughout.
        HomeFragment homeFragment = this.fragment;
        BottomSheetDialog sheet = new BottomSheetDialog(homeFragment.context);
        // This must be called before setContentView, because Android rejects window features once
        // content exists.
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = homeFragment.getLayoutInflater().inflate(R.layout.bottom_download, null, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.app_name);
        ((TextView) view.findViewById(R.id.tvSDFileSize)).setText(homeFragment.fileSize);
        ((ImageView) view.findViewById(R.id.img_sd)).setBackgroundResource(R.drawable.ic_radio_on);
        // Hiding the HD and audio rows leaves the SD row as the only choice.
        view.findViewById(R.id.hd_select).setVisibility(View.GONE);
        view.findViewById(R.id.audio_select).setVisibility(View.GONE);
        // The download listener gets the sheet so it can act on this dialog.
        view.findViewById(R.id.btn_fast_download).setOnClickListener(new DialogActionListener(0, homeFragment, sheet));
        view.findViewById(R.id.btn_watch_video).setOnClickListener(new TwitterClickListener(homeFragment, 1));
        // The cancel icon gets the same sheet to act on.
        view.findViewById(R.id.bottom_image_cancel).setOnClickListener(new DismissSheetClick(sheet, 1));
        sheet.setContentView(view);
        // A transparent window background means only the inflated layout's own background is
        // visible.
        sheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sheet.show();
    }
}
