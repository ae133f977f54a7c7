package ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Offers a dismiss action to accessibility services, but only while the sheet is cancelable (hideable).
 */
public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog bottomSheet) {
        super();
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat nodeInfo) {
        // Platform defaults go first so the added action and the dismissable flag are not
        // overwritten.
        super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        boolean cancelable = bottomSheet.getBehavior().isHideable();
        boolean dismissable = false;
        if (cancelable) {
            nodeInfo.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            dismissable = true;
        }

        nodeInfo.setDismissable(dismissable);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        // Same action id as the one added in onInitializeAccessibilityNodeInfo. When not cancelable the request
        // goes to the base handler.
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
            BottomSheetDialog dialog = bottomSheet;
            if (dialog.getBehavior().isHideable()) {
                dialog.cancel();
                return true;
            }
        }

        return super.performAccessibilityAction(host, action, arguments);
    }
}
