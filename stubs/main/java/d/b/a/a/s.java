// Stand-in for Google Play Billing's SKU details query (not served here): nothing is for sale, so it
// answers OK with an empty list, on the client's main-thread handler.
package d.b.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class s implements Callable<Void> {

    private final BillingClientImpl client;
    private final SkuDetailsResponseListener listener;

    public s(BillingClientImpl client, String skuType, List<?> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(), new ArrayList<SkuDetails>());
            }
        });
        return null;
    }
}
