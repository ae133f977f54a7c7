/*
 * Starts onboarding with the "key" extra set to "splash", the way the splash's intent carries it,
 * and checks that next walks through the slides before leaving for the main screen, and that back
 * leaves for it at once. After each tap the main looper's clock is advanced so the pager's scroll
 * finishes before the current page is read.
 */
package com.talvozo.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.AndroidHost;

/** Onboarding slides, next and back. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private Application app;
    private Onboarding onboarding;

    @Before
    public void setUp() throws Exception {
        AndroidHost.prepare();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The "splash" value given here is what back passes on as "isHome" in the second test.
        Intent intent = new Intent(app, Onboarding.class).putExtra("key", "splash");
        onboarding = Robolectric.buildActivity(Onboarding.class, intent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void nextWalksTheFourSlidesThenOpensMainActivity() {
        // no native ad loads, so there is no ad slide
        assertEquals(4, onboarding.slideAdapter.getItemCount());
        // The close image stays hidden while there are slides left to see.
        assertEquals(View.GONE, onboarding.binding.closeImage.getVisibility());
        // Pages 1 to 3 are reached by three taps; each tap waits 500 ms of virtual time for the
        // scroll to end.
        for (int page = 1; page <= 3; page++) {
            onboarding.binding.nextButton.performClick();
            idle(500);
            assertEquals(page, onboarding.binding.slidesPager.getCurrentItem());
            assertEquals(View.VISIBLE, onboarding.binding.dotsIndicator.getVisibility());
        }
        // After the third tap the last slide is showing and nothing has been started yet.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The fourth tap, made on the last slide, starts MainActivity and finishes onboarding.
        onboarding.binding.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void backLeavesForMainActivity() {
        // Back does not step to an earlier slide; even on the first one it leaves for the main
        // screen.
        onboarding.onBackPressed();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("splash", intent.getStringExtra("isHome"));
        assertTrue(onboarding.isFinishing());
    }
}
