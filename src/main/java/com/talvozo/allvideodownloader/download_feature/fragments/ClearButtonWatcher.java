/*
 * Text watcher that shows the search bar's clear button only while the typed text holds a
 * non-whitespace character. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import binding.SearchBinding;

public final class ClearButtonWatcher implements TextWatcher {
    public final SearchBinding binding;

    public ClearButtonWatcher(SearchBinding searchBinding) {
        this.binding = searchBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ImageView imageView = this.binding.clearButton;
        int visibility = View.VISIBLE;
        // Hide the clear button while the text is blank
        if (charSequence.toString().trim().length() == 0) {
            // GONE, unlike INVISIBLE, also frees the button's layout space. For example "  " trims
            // to length 0 and lands here, while " a" keeps the button visible.
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);
    }
}
