// Stand-in for Google Play Billing's buy-intent request (not served here): no payment is possible
// here, so the answer is "user cancelled" (RESPONSE_CODE 1) and the flow ends unpaid.
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class r implements Callable<Bundle> {

    public r(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        return response;
    }
}
