// Stand-in for the Play Billing purchases-updated listener. The stand-in client never calls it.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<?> purchases);
}
