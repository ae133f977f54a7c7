/*
 * Subscription screen activity. onCreate reads where the screen was opened from, collects the plan
 * card views, starts the slider and its auto-scroll on a main-thread Handler, starts the billing
 * processor and wires each button. Billing callbacks only log, except onPurchaseComplete, which
 * marks the user premium both in memory and in the InAppPurchase preferences. AdDismissCallback
 * closes the screen once an interstitial ends or fails to show.
 */
package com.talvozo.allvideodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdManager;
import adstate.AdState;
import app.clicks.AutoScrollRunnable;
import app.clicks.DownloadClickListener;
import app.clicks.MainClickListener;
import app.clicks.MultiActionClickListener;
import app.clicks.SettingsDialogClickListener;
import app.clicks.SplashClickListener;
import app.clicks.SubscriptionClickListener;
import app.clicks.ToolbarClickListener;
import app.ui.IapSliderAdapter;
import billing.BillingHelper;
import billing.PurchaseInfo;
import base.HostActivity;

/**
 * The subscription screen, opened with the extra "from" = "splash" or "main". It shows a 4-page
 * slider that scrolls itself every 2 s, the monthly and yearly plans (tapping one selects it), a
 * subscribe button that buys the selected plan through the billing processor, restore, manage
 * subscriptions, privacy policy and close.
 */
public class IAP_Activity extends HostActivity implements BillingHelper.BillingListener {
    public ViewPager viewPager;
    /**
     * Main-looper handler that carries the auto-scroll posts; onDestroy clears it, so no post runs
     * against a destroyed activity.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** True while the monthly plan is selected; the yearly plan is selected at first. */
    public boolean isPurchased = false;
    public i3.h_2 billingProcessor;
    /**
     * Product ids of the monthly and yearly plans.
     */
    public String monthlyProductId = "premium_monthly";
    public String yearlyProductId = "premium_yearly";
    /** "splash" or "main": where the screen was opened from, and so where close returns. */
    public String homeSource;
    public Binding binding;

    /** Views of the plan cards in activity_iap. */
    public static final class Binding {
        public View monthlyCard, monthlyButton, monthlyBadge, yearlyCard, yearlyButton, yearlyBadge;
        public TextView monthlyLabel, yearlyLabel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);
        String from = getIntent().getStringExtra("from");
        // A missing extra counts as "main", so closing then only finishes, without starting
        // MainActivity.
        homeSource = from == null ? "main" : from;

        binding = new Binding();
        binding.monthlyCard = findViewById(R.id.card_monthly);
        binding.monthlyButton = findViewById(R.id.radio_monthly);
        binding.monthlyLabel = findViewById(R.id.tv_monthly);
        binding.monthlyBadge = findViewById(R.id.badge_monthly);
        binding.yearlyCard = findViewById(R.id.card_yearly);
        binding.yearlyButton = findViewById(R.id.radio_yearly);
        binding.yearlyLabel = findViewById(R.id.tv_yearly);
        binding.yearlyBadge = findViewById(R.id.badge_yearly);

        viewPager = findViewById(R.id.iap_pager);
        viewPager.setAdapter(new IapSliderAdapter(this));
        // The first scroll comes 2000 ms later; clearing the handler in onDestroy ends the cycle.
        handler.postDelayed(new AutoScrollRunnable(this), 2000);

        billingProcessor = new i3.h_2(this, this);
        billingProcessor.m();

        // Tapping a card selects its plan, which is tracked through isPurchased.
        binding.monthlyCard.setOnClickListener(new MainClickListener(this, 0));
        binding.yearlyCard.setOnClickListener(new ToolbarClickListener(0, this));
        findViewById(R.id.btn_subscribe).setOnClickListener(new DownloadClickListener(0, this));
        findViewById(R.id.btn_restore).setOnClickListener(new MultiActionClickListener(0, this));
        findViewById(R.id.tv_manage).setOnClickListener(new SubscriptionClickListener(0, this));
        findViewById(R.id.tv_privacy_iap).setOnClickListener(new SettingsDialogClickListener(this, 0));
        findViewById(R.id.img_close_iap).setOnClickListener(new SplashClickListener(0, this));
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, which stops the auto-scroll
        // loop before the views go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBillingInitialized() {
        Log.d("chk_billing", "billing initialized");
    }

    @Override
    public void onPurchaseComplete(PurchaseInfo info) {
        // The in-memory flag takes effect at once, while the preference keeps premium across
        // restarts.
        AdState.isPurchased = true;
        // apply() writes in the background, so the toast is not held up by disk work.
        getSharedPreferences("InAppPurchase", MODE_PRIVATE).edit().putBoolean("isPremiumPurchased", true).apply();
        Toast.makeText(this, R.string.purchase_successfully, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingReady() {
        Log.d("chk_billing", "billing ready");
    }

    @Override
    public void onBillingError() {
        // An error only logs: the screen stays open and no state changes.
        Log.d("chk_billing", "billing error: not purchased");
    }

    /**
     * Close after the splash interstitial: the ad state is reset, then the screen leaves as the
     * close button's no-ad path does (MainActivity first when opened from the splash).
     */
    public static final class AdDismissCallback extends FullScreenContentCallback {
        public final IAP_Activity activity;

        public AdDismissCallback(IAP_Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            // The ad flags are reset before leaving, so later screens see no ad showing and the
            // splash ad as done.
            AdState.adShowing = false;
            AdState.splashAdDone = true;
            // Dropping the reference means this interstitial is not shown again; another one must
            // be loaded.
            AdManager.interstitialAd = null;
            // Opened from the splash, the screen starts MainActivity before finishing; from
            // anywhere else, finishing alone returns to the previous screen.
            if (activity.homeSource.equals("splash")) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            activity.finish();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failed show takes the same path as a dismissal, so the user is never left waiting
            // on this screen.
            onAdDismissedFullScreenContent();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            Log.d("TAG", "The ad was shown.");
        }
    }
}
