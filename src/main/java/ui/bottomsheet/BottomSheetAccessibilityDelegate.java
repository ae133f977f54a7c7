package ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import accessibility.AccessibilityDelegateBase;
import accessibilitynode.NodeInfoWrapper;

/**
 * Offers a dismiss action to accessibility services, but only while w is set.
 */
public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateBase {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog bottomSheet) {
        super();
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onInitializeNodeInfo(View host, NodeInfoWrapper nodeInfo) {
        // Platform defaults go first so the added action and the dismissable flag are not
        // overwritten.
        platformDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
        boolean cancelable = bottomSheet.w;
        boolean dismissable = false;
        if (cancelable) {
            // AccessibilityNodeInfo.ACTION_DISMISS
            nodeInfo.info.addAction(1048576);
            dismissable = true;
        }

        nodeInfo.setDismissable(dismissable);
    }

    @Override
    public final boolean performAction(View host, int action, Bundle arguments) {
        // Same action id as the one added in onInitializeNodeInfo. When w is false the request
        // goes to the base handler.
        if (action == 1048576) {
            BottomSheetDialog dialog = bottomSheet;
            if (dialog.w) {
                dialog.cancel();
                return true;
            }
        }

        return super.performAction(host, action, arguments);
    }
}
