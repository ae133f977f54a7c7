/*
 * Opens the subscription screen the way a user does, from the premium icon on the main screen, and
 * checks its auto-scrolling slider, plan choice, purchase payloads, restore, store link and close
 * button. Setup runs the androidx startup provider and resets the purchase flag, because AdState
 * fields are static and outlive a single test. openFromMain suppresses the first-run interests
 * prompt, taps the icon, asserts the started intent and builds the screen from it. idle advances
 * the main looper by a number of virtual milliseconds.
 */
package com.talvozo.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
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

import adstate.AdState;

import replacement.AndroidHost;

/** The subscription screen: slider, plans, subscribe and restore with billing answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class IapTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AndroidHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // Registering the provider under the package's ".androidx-startup" authority runs the
        // library initializers the app would run at launch.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Without this reset, a test that ran earlier could leave the next one starting as
        // premium.
        AdState.isPurchased = false;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private IAP_Activity openFromMain() {
        // With chkInterest true the main screen skips its interests dialog, so the icon tap is not
        // blocked. commit writes synchronously, so the value is in place before the activity reads
        // it.
        app.getSharedPreferences("disclaimer", Context.MODE_PRIVATE).edit().putBoolean("chkInterest", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ic_premi).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IAP_Activity.class.getName(), intent.getComponent().getClassName());
        IAP_Activity iap = Robolectric.buildActivity(IAP_Activity.class, intent).setup().get();
        // idle(0) runs only the tasks already due, such as work posted during setup, without
        // moving the clock.
        idle(0);
        return iap;
    }

    @Test
    public void sliderScrollsItselfOverFourPages() {
        IAP_Activity iap = openFromMain();
        assertEquals(4, iap.viewPager.getAdapter().getCount());
        assertEquals(0, iap.viewPager.getCurrentItem());
        idle(2000);
        // After 2000 ms the slider has moved one page by itself.
        assertEquals(1, iap.viewPager.getCurrentItem());
        idle(6100);
        // At 8100 ms in total the pager is expected back on page 0, having wrapped around after
        // the last of its four pages.
        assertEquals(0, iap.viewPager.getCurrentItem());
    }

    @Test
    public void planTapsChooseThePlanTheSubscriptionBuysAndBillingStaysUnpaid() {
        IAP_Activity iap = openFromMain();
        assertTrue(iap.billingProcessor.h());
        iap.binding.monthlyCard.performClick();
        // The badge marks the selected plan; choosing yearly below must hide it again.
        assertEquals(View.VISIBLE, iap.binding.monthlyBadge.getVisibility());
        iap.findViewById(R.id.btn_subscribe).performClick();
        idle(0);
        // The payload records which product the subscribe button asked billing for, as "subs:"
        // followed by the product id.
        assertEquals("subs:premium_monthly", iap.billingProcessor.purchasePayload);
        iap.binding.yearlyCard.performClick();
        assertEquals(View.INVISIBLE, iap.binding.monthlyBadge.getVisibility());
        iap.findViewById(R.id.btn_subscribe).performClick();
        idle(0);
        assertEquals("subs:premium_yearly", iap.billingProcessor.purchasePayload);
        assertFalse(AdState.isPurchased);
        // Billing answers unpaid, so neither the static flag nor the stored premium preference
        // turns on.
        assertFalse(app.getSharedPreferences("InAppPurchase", Context.MODE_PRIVATE).getBoolean("isPremiumPurchased", false));

        // The flag is set true first so that the assertion after restore proves restore cleared
        // it.
        AdState.isPurchased = true; // restore finds no subscription, so premium goes off
        iap.findViewById(R.id.btn_restore).performClick();
        idle(0);
        assertFalse(AdState.isPurchased);
    }

    @Test
    public void manageOpensTheStoreAndCloseReturnsToMain() {
        IAP_Activity iap = openFromMain();
        iap.findViewById(R.id.tv_manage).performClick();
        // The manage entry opens the store's subscriptions page with the app's package as a query
        // parameter.
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.talvozo.allvideodownloader",
                shadowOf(iap).getNextStartedActivity().getDataString());
        iap.findViewById(R.id.img_close_iap).performClick();
        // Close only finishes the screen, which returns to the main activity beneath it.
        assertTrue(iap.isFinishing());
    }
}
