/*
 * Either opens the Threads site dialog (variant 0) or, for any other variant, copies the
 * fragment's clipboard text into its URL input.
 */
package app.home.listeners;

import android.util.Log;
import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class ThreadsSearchClickListener implements View.OnClickListener {
    public final int variant;
    public final HomeFragment fragment;

    public ThreadsSearchClickListener(HomeFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                fragment.showSiteDownloadDialog("Threads");
                return;
            default:
                // The text is logged before the null check, so a null is logged as well.
                String clipboardText = fragment.getClipboardText();
                Log.d("chkpaste", "dialog_search: " + clipboardText);
                // A null clipboard leaves the input unchanged; an empty string still replaces its
                // content.
                if (clipboardText != null) {
                    fragment.urlInput.setText(clipboardText);

                }
        }
    }
}
