/*
 * Dialog button handler that dismisses the dialog, then empties the et_search_bar field, which it
 * finds through the TabController's host activity.
 */
package browser;

import android.content.DialogInterface;
import android.widget.EditText;

import browser.TabController;

import com.talvozo.allvideodownloader.R;

/**
 * "Ok" of the restricted-url alert: closes the alert and clears the refused text from the search
 * bar.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public final TabController tabController;

    public OkClickListener(TabController tabController) {
        this.tabController = tabController;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The host activity is looked up only at click time, so the controller must still be
        // attached when the button is pressed.
        dialog.dismiss();
        ((EditText) tabController.getActivity().findViewById(R.id.et_search_bar)).getText().clear();
    }
}
