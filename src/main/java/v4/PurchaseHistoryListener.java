/*
 * Sets the shared premium flag from the subscription query result each time the restore query
 * answers.
 */
package v4;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import adstate.AdState;
import app.clicks.BillingSetupListener;

/**
 * Result of the "subs" purchases query of the restore button: premium is on only while a
 * subscription is owned.
 */
public final class PurchaseHistoryListener implements PurchasesResponseListener {
    public final BillingSetupListener setupListener;

    public PurchaseHistoryListener(BillingSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<?> purchases) {
        // Premium becomes true only when the result's a field is 0 and at least one purchase is
        // listed. An empty list sets it false, so a restore with no subscription turns premium
        // off.
        AdState.isPurchased = billingResult.a == 0 && !purchases.isEmpty();
        // The count shows how many subscription purchases came back.
        Log.d("chk_billing", "restored subscriptions: " + purchases.size());
    }
}
