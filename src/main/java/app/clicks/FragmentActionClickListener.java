/*
 * Routes a click to one of three actions chosen by actionType, casting target to the type that
 * action expects: 0 opens a disclaimer dialog over a MainActivity, 1 resets and reloads the list
 * in an AllFragment, and any other value closes the confirm dialog of a
 * CompletedDownloadsFragment. A target of the wrong type for the chosen action throws
 * ClassCastException at the cast.
 */
package app.clicks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public FragmentActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                // Uses the BottomSheetDialog style; with setCancelable(false) below, back presses
                // do not close it, and the OK button's listener is handed the dialog.
                Dialog disclaimerDialog = new Dialog(mainActivity, R.style.BottomSheetDialog);
                disclaimerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View disclaimerView = mainActivity.getLayoutInflater().inflate(R.layout.dialog_disclaimer, null, true);
                TextView btnOk = disclaimerView.findViewById(R.id.btnok);
                disclaimerDialog.setContentView(disclaimerView);
                disclaimerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                disclaimerDialog.setCancelable(false);
                btnOk.setOnClickListener(new MoviesInterestClickListener(mainActivity, disclaimerDialog, 1));
                disclaimerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                disclaimerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                disclaimerDialog.show();
                break;
            case 1:
                app.dailymotion.category.AllFragment dailymotionFragment = (app.dailymotion.category.AllFragment) target;
                // The query, items and adapter are all cleared before loadItems, so the reload
                // starts from an empty list and no old results remain on screen.
                dailymotionFragment.searchBar.getText().clear();
                dailymotionFragment.items.clear();
                dailymotionFragment.adapter.reset();
                dailymotionFragment.emptyView.setVisibility(View.GONE);
                dailymotionFragment.loadItems();
                break;
            default:
                com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment completedFragment = (com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment) target;
                // OptionsClickListener's case 2 creates this dialog and binds its No button to
                // this listener with actionType 2.
                completedFragment.confirmDialog.dismiss();
                break;
        }
    }
}
