/*
 * Click listener that, depending on its mode, either shows the not-available toast or copies the
 * fragment's clipboard text into the URL input.
 */
package app.home.listeners;

import android.util.Log;
import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import toast.ToastHelper;

/**
 * Mode 0 shows the "not available" toast; any other mode pastes the
 * clipboard text into the URL input.
 */
public final class ClipboardPasteClick implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int mode;

    public ClipboardPasteClick(HomeFragment fragment,int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {case 0:


            ToastHelper.createUnavailableToast(fragment.context).show();

        return;

            default:

                // Only non-null text replaces the input, so a null clipboard leaves whatever the
                // user typed. An empty string still clears the field.
                String clipboardText = fragment.getClipboardText();

                Log.d("chkpaste", "dialog_search: "+clipboardText);

                if (clipboardText != null) {
                    fragment.urlInput.setText(clipboardText);
                }

        return;
    }
    }
}
