// Stand-in for Google Play Billing's PurchasesUpdatedListener (not served here).
package d.b.a.a;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
