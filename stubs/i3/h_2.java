// Stand-in for the billing-processor library (minified i3.h_2, log tag "iabv3") over the Play
// Billing stand-in: it connects, but no product can be bought, so every purchase ends in a billing
// error and the user stays unpaid. Minified members: c = BillingClient, h = isInitialized,
// m = initialize, k = reportBillingError, n = save the purchase payload.
package i3;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import billing.BillingHelper;

public final class h_2 implements BillingClientStateListener {
    public final BillingClient c;
    public final BillingHelper.BillingListener listener;
    public String purchasePayload;
    private boolean initialized;

    public h_2(Context context, BillingHelper.BillingListener listener) {
        this.c = new BillingClient.Builder(context).build();
        this.listener = listener;
    }

    public final boolean h() {
        return initialized;
    }

    public final void m() {
        c.h(this);
    }

    public final void k(int code, Throwable error) {
        Log.e("iabv3", "Billing error " + code, error);
        listener.onBillingError();
    }

    public final void n(String payload) {
        purchasePayload = payload;
    }

    @Override
    public final void e(BillingResult billingResult) {
        if (billingResult.a == 0) {
            initialized = true;
            listener.onBillingInitialized();
        } else {
            k(billingResult.a, null);
        }
    }

    @Override
    public final void f() {
        initialized = false;
    }
}
