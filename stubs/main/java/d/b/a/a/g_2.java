// Stand-in for Google Play Billing's PurchasesUpdatedListener under the name SplashActivity uses (not
// served here).
package d.b.a.a;

import java.util.List;

public interface g_2 {

    void l(e_2 billingResult, List<f_2> purchases);
}
