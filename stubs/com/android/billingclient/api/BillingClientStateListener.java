// Stand-in for the Play Billing setup listener: e = onBillingSetupFinished, f = onBillingServiceDisconnected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void e(BillingResult billingResult);

    void f();
}
