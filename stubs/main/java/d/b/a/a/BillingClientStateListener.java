// Stand-in for Google Play Billing's BillingClientStateListener (not served here).
package d.b.a.a;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
