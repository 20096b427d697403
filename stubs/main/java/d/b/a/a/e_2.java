// Stand-in for Google Play Billing's BillingResult under the name SplashActivity uses (not served
// here).
package d.b.a.a;

public class e_2 extends BillingResult {
}
