// Stand-in for the Play Billing client: it connects, but the store offers no product and the user
// owns no purchase, so billing always answers unpaid. Answers are posted to the main looper.
// Minified members: Builder.a = pending-purchases params, Builder.c = purchases-updated listener,
// h = startConnection, e = queryPurchasesAsync, g = querySkuDetailsAsync.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class BillingClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        public zzbx a;
        public PurchasesUpdatedListener c;

        public Builder(Context context) {
        }

        /**
         * This skips checks, while Play Billing's build throws when no purchases-updated listener
         * is set.
         */
        public final BillingClient build() {
            return new BillingClient();
        }
    }

    public final void h(BillingClientStateListener listener) {
        // This never calls f, which Play Billing calls on disconnect.
        handler.post(() -> listener.e(new BillingResult(0)));
    }

    public final void e(QueryPurchasesParams params, PurchasesResponseListener listener) {
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(0), new ArrayList<>()));
    }

    public final void g(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(0), new ArrayList<>()));
    }
}
