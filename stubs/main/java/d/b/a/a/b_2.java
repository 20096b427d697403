// Stand-in for Google Play Billing's BillingClientImpl under the name SplashActivity uses (not
// served here). It never runs a purchase flow, so its purchases listener is only kept.
package d.b.a.a;

import android.content.Context;

public class b_2 extends a_2 {

    public final g_2 listener;

    public b_2(String version, boolean enablePendingPurchases, Context context, g_2 listener) {
        this.listener = listener;
    }
}
