// Stand-in for Google Play Billing's BillingClient under the name SplashActivity uses (not served
// here): b(listener) is startConnection. It shares BillingClient's behaviour, including the
// ownedSkus test hook and queryPurchases.
package d.b.a.a;

public abstract class a_2 extends BillingClient {

    public void b(BillingClientStateListener listener) {
        startConnection(listener);
    }
}
