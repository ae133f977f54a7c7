package app.social;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Kind 1 is the video page's Instagram shortcut: like its Facebook and X neighbours, it goes back
 * from the video page to the previous screen.
 */
public final class SocialClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SocialClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
