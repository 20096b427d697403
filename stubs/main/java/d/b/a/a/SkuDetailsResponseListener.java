// Stand-in for Google Play Billing's SkuDetailsResponseListener (not served here).
package d.b.a.a;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
