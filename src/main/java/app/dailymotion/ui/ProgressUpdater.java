/*
 * Runs on the UI thread to show one conversion percent. It creates the socket's progress dialog on
 * first use, then writes the percent into the dialog's bar and label.
 */
package app.dailymotion.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvozo.allvideodownloader.R;

public final class ProgressUpdater implements Runnable {
    /**
     * Conversion percent taken from one socket message; for example 42 is shown as "42 %".
     */
    public final int progress;
    public final DailymotionSocket socket;

    public ProgressUpdater(DailymotionSocket dailymotionSocket, int percent) {
        this.socket = dailymotionSocket;
        this.progress = percent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The preparing dialog is made on the first update and then updated in place.
        if (this.socket.progressDialog == null) {
            this.socket.progressDialog = new Dialog(this.socket.videoPlayer);
            this.socket.progressDialog.setContentView(R.layout.dialog_preparing);
            this.socket.progressDialog.setCancelable(false);
            this.socket.progressDialog.show();
        }
        // The views are looked up on every run, and a missing bar or label is skipped instead of
        // causing an error.
        View decorView = this.socket.progressDialog.getWindow().getDecorView();
        ProgressBar progressBar = decorView.findViewById(R.id.prepareProgressBar);
        TextView percentText = decorView.findViewById(R.id.tv_preparing_per);
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
        }
        if (percentText != null) {
            percentText.setText(this.progress + " %");
        }
    }
}
