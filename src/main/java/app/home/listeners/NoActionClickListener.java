package app.home.listeners;

import android.view.View;

/**
 * A click listener that performs no action.
 */
public final class NoActionClickListener implements View.OnClickListener {

    /**
     * Called when the view is clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
    }
}
