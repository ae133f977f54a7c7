/*
 * Posted with a delay; run() casts the target to Onboarding and shows its close image whatever
 * kind holds, so the target must be an Onboarding.
 */
package callbacks;

import android.view.View;

import com.talvozo.allvideodownloader.Onboarding;

/**
 * Kind 1: a few seconds on the native-ad slide, then the close button appears.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((Onboarding) target).binding.closeImage.setVisibility(View.VISIBLE);
    }
}
