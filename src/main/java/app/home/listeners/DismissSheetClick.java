/*
 * Click listener bound to one BottomSheetDialog, closing it on each click.
 */
package app.home.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses the bottom sheet; both modes do the same.
 */
public final class DismissSheetClick implements View.OnClickListener {

    /**
     * Must be non-null, because onClick calls dismiss on it without checking.
     */
    public final BottomSheetDialog bottomSheet;
    public final int mode;

    public DismissSheetClick(BottomSheetDialog bottomSheet,int mode) {
        this.bottomSheet = bottomSheet;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {case 0:
            bottomSheet.dismiss();
        return;
            default:
                bottomSheet.dismiss();
        return;
    }
    }
}
