// Stand-in for Google Play Billing's buy-intent request with extra parameters (not served here): no
// payment is possible here, so the answer is "user cancelled" (RESPONSE_CODE 1) and the flow ends
// unpaid.
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class w implements Callable<Bundle> {

    public w(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType,
             BillingFlowParams params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        return response;
    }
}
