// Stand-in for Google Play Billing's Purchase and Purchase.PurchasesResult (not served here): a
// purchase of one SKU; PurchasesResult.a is the list of owned purchases.
package d.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    private final ArrayList<String> skus = new ArrayList<>();

    public Purchase(String sku) {
        skus.add(sku);
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public static class PurchasesResult {

        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
