/*
 * Each click, whatever kind holds, sets AdState.pendingPlatform to "insta" and triggers the host
 * activity's back press.
 */
package app.social;

import android.view.View;

import androidx.fragment.app.Fragment;

import adstate.AdState;

/**
 * Kind 1 is the video page's Instagram shortcut: like its Facebook and X neighbours, it goes back
 * to Home and leaves "insta" pending, so Home opens that platform's link dialog.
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
        // Set first: Home resumes, and reads it, within onBackPressed.
        AdState.pendingPlatform = "insta";
        // getActivity() returns null once the fragment is detached, so a click at that point
        // throws NullPointerException.
        fragment.getActivity().onBackPressed();
    }
}
