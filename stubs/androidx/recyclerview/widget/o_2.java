// Stand-in for the minified lambda class o_2 used (kind 3) as the purchases-updated listener of the
// restore BillingClient in MultiActionClickListener: purchase updates are ignored there.
package androidx.recyclerview.widget;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class o_2 implements PurchasesUpdatedListener {
    public o_2(int kind) {
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<?> purchases) {
    }
}
