/*
 * Starts a search when the keyboard's Done action fires in AllFragment's search bar. The request's
 * result goes to a SearchCallback, and the soft keyboard is then closed.
 */
package app.dailymotion.category;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.dailymotion.ui.RetrofitClient;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final AllFragment fragment;

    public SearchEditorListener(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Any other action is not consumed and returns false, so the framework's default handling
        // applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The text is sent exactly as typed, including blank input.
            String query = fragment.searchBar.getText().toString();
            RetrofitClient.getApiService().getPost(100, query).enqueue(new SearchCallback(fragment));
            // The spinner is shown here and SearchCallback hides it again on every outcome.
            fragment.progressBar.setVisibility(View.VISIBLE);
            Activity activity = fragment.requireActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusView = activity.getCurrentFocus();
            // With nothing focused, a throwaway View is created so getWindowToken has an object to
            // call on.
            if (focusView == null) {
                focusView = new View(activity);
            }
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            // Returning true tells the framework this action has been handled.
            handled = true;
        }
        return handled;
    }
}
