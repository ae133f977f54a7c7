package app.home.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * A TextWatcher that listens to changes in the EditText
 * and shows/hides the clear icon based on the input.
 */
public final class ClearIconTextWatcher implements TextWatcher {

    public final HomeFragment fragment; // Reference to the fragment that owns this watcher

    /**
     * clearSearchButton is read on every text change, so the fragment must have it set before this
     * watcher is attached to the input.
     */
    public ClearIconTextWatcher(HomeFragment fragment) {
        this.fragment = fragment; // Constructor allows injecting the fragment that owns this watcher
    }

    /**
     * This method is called when the text changes.
     * It decides whether to show or hide the clear (X) icon based on input.
     */
    @Override
    public final void onTextChanged(
            CharSequence text, int start, int before, int count
    ) {
        // Check if the input is empty (after trimming extra spaces)
        boolean isInputEmpty = (text.toString().trim().length() == 0);

        // If input is empty, hide the clear icon
        if (isInputEmpty) {
            // Input is trimmed first, so whitespace-only text such as "   " counts as empty and
            // hides the icon. GONE rather than INVISIBLE also frees the icon's layout space.
            fragment.clearSearchButton.setVisibility(View.GONE);
        } else {
            // If input has text, show the clear icon
            fragment.clearSearchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method runs before the text changes.
     * Not used here, so it is left empty.
     */
    @Override
    public final void beforeTextChanged(
            CharSequence s, int start, int count, int after
    ) {
        // No action needed before text changes
    }

    /**
     * This method runs after the text has already changed.
     * Also unused in this case.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // No action needed after text changes
    }
}
