/*
 * Shows AllFragment's clear button only while the search bar holds text other than whitespace.
 */
package app.dailymotion.category;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final AllFragment fragment;

    public SearchTextWatcher(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Trimming makes whitespace-only input count as empty: "  " hides the button, while " a"
        // shows it.
        if (charSequence.toString().trim().length() == 0) {
            fragment.clearButton.setVisibility(View.GONE);
        } else {
            fragment.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
