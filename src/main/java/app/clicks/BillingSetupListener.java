/*
 * Handles connection callbacks from the stored BillingClient for IAP_Activity. When e receives a
 * result whose a field is 0, it builds query parameters for the "subs" product type and sends the
 * answer to a PurchaseHistoryListener wrapping this object. f only logs.
 */
package app.clicks;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.talvozo.allvideodownloader.IAP_Activity;
import v4.PurchaseHistoryListener;

public final class BillingSetupListener implements BillingClientStateListener {
    public final IAP_Activity activity;
    public final BillingClient client;

    @Override
    public final void e(BillingResult billingResult) {
        if (billingResult.a == 0) {
            Log.d("chk_billing", "onBillingSetupFinished: Restored ftn");
            BillingClient client = this.client;
            QueryPurchasesParams.Builder builder = new QueryPurchasesParams.Builder(0);
            builder.a = "subs";
            // PurchaseHistoryListener is given this object, so both activity and client can be
            // reached from the query result.
            client.e(new QueryPurchasesParams(builder), new PurchaseHistoryListener(this));
        }
    }

    public BillingSetupListener(IAP_Activity iap_activity, BillingClient billingClient) {
        this.activity = iap_activity;
        this.client = billingClient;
    }

    @Override
    public final void f() {
        Log.d("Error", "ServiceDisconnected");
        Log.d("chk_billing", "onBillingServiceDisconnected: Restored");
    }
}
