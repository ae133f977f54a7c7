/*
 * On a click, sets one radio image to selected and the other to cleared. Which view is which is
 * fixed when the listener is built.
 */
package app.home.listeners;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class RadioToggleClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final ImageView onButton;
    private final ImageView offButton;
    public RadioToggleClickListener(HomeFragment fragment, ImageView onButton, ImageView offButton) {
        this.fragment = fragment;
        this.onButton = onButton;
        this.offButton = offButton;
    }
    /**
     * Sets both drawables with no state check, so repeated clicks give the same result, and no
     * fragment state changes.
     */
    @Override
    public final void onClick(View it) {
        onButton.setBackgroundResource(R.drawable.ic_radio_on);
        offButton.setBackgroundResource(R.drawable.ic_radio_off);
    }
}
