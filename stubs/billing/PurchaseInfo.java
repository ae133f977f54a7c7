// Stand-in for the billing wrapper's purchase record.
package billing;

public class PurchaseInfo {
    public String purchaseKey = "";
}
