package app.dailymotion.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvozo.allvideodownloader.R;

public final class ProgressUpdater implements Runnable {
    public final int progress;
    public final DailymotionSocket socket;

    public ProgressUpdater(DailymotionSocket dailymotionSocket, int i) {
        this.socket = dailymotionSocket;
        this.progress = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View viewInflate = this.socket.videoPlayer.getLayoutInflater().inflate(R.layout.dialog_preparing, (ViewGroup) null, false);
        ProgressBar progressBar = (ProgressBar) viewInflate.findViewById(R.id.prepareProgressBar);
        TextView textView = (TextView) viewInflate.findViewById(R.id.tv_preparing_per);
        // Either view may be missing from the layout, so each is set only when found.
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
        }
        if (textView != null) {
            // Shown as a percentage, e.g. progress 42 becomes "42 %".
            textView.setText(this.progress + " %");
        }
    }
}
