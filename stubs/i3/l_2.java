// Stand-in for the billing-processor library's product-details listener (minified i3.l_2): with
// the product's details it would launch the purchase flow; the store stand-in offers none, so it
// reports billing error 101 (product not found).
package i3;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class l_2 implements SkuDetailsResponseListener {
    public final h_2 processor;
    public final Activity activity;

    public l_2(h_2 processor, Activity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<?> skuDetails) {
        processor.k(billingResult.a == 0 ? 101 : billingResult.a, null);
    }
}
