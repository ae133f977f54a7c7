/*
 * Runs one of three fragment-driven actions on each click, chosen by the action code given at
 * construction. Every branch reads fragment.context or calls into the fragment, so the fragment
 * must still be attached when the click arrives.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Onboarding;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import toast.ToastHelper;

/**
 * Listener to handle several UI click actions: opening onboarding, showing an info toast,
 * and opening the Dailymotion screen.
 * This class uses a switch on an integer 'action' to determine what logic to execute.
 */
public final class OnboardingClickListener implements View.OnClickListener {

    /**
     * 0 opens onboarding and 1 shows an info toast. Every other value, e.g. 2 or -1, falls to
     * default and opens the Dailymotion screen.
     */
    public final int action; // Determines which action to execute when clicked
    public final HomeFragment fragment; // Reference to the fragment calling this listener

    public OnboardingClickListener(HomeFragment fragment, int action) {
        this.action = action;       // Save the action type (e.g., 0 opens onboarding)
        this.fragment = fragment;   // Save the reference to the fragment for context-specific operations
    }

    /**
     * The main method triggered when the user clicks on a view.
     * It performs one of the 3 actions based on the 'action' value.
     *
     * @param v The clicked view (not used directly here)
     */
    @Override
    public final void onClick(View v) {

        // action is final, so a given listener always takes the same branch.
        switch (action) {


            case 0: {

                // The intent targets the Onboarding activity and is built from the fragment's
                // context.
                Intent intent = new Intent(fragment.context, Onboarding.class);
                // Onboarding receives "main" under the "key" extra.
                intent.putExtra("key", "main");
                // fragment.startActivity needs the fragment attached to its host activity when the
                // click arrives.
                fragment.startActivity(intent);
                return;
            }

            case 1:

                Toast toast = ToastHelper.createUnavailableToast(fragment.context);

                // Show the toast to the user
                toast.show();

                // break and return both end the method here, since nothing follows the switch.
                break;


            default: {

                // Delegates entirely to the fragment. No state is checked or changed first.
                fragment.openDailymotionScreen();

                break;
            }


        }
    }
}
