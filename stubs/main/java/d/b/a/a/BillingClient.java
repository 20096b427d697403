// Stand-in for Google Play Billing's BillingClient (not served here). The connection always
// succeeds (onBillingSetupFinished with OK, on the main thread) and no purchase is owned.
// Test hook: ownedSkus (empty; the app never writes it). A test may add a SKU to make
// queryPurchases report it as an owned purchase, and should clear it afterwards.
package d.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {

    public static final List<String> ownedSkus = new ArrayList<>();

    public void startConnection(final BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult());
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : ownedSkus) {
            purchases.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(purchases);
    }
}
