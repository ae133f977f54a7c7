// Stand-in for the billing wrapper: billing answers unpaid.
package billing;

public class BillingHelper {
    public interface BillingListener {
        void onBillingInitialized();

        void onPurchaseComplete(PurchaseInfo info);

        void onBillingReady();

        void onBillingError();
    }
}
