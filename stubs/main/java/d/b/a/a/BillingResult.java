// Stand-in for Google Play Billing's BillingResult (not served here): a is the response code
// (0 OK, 1 user cancelled, 7 already owned, negative codes for service problems).
package d.b.a.a;

public class BillingResult {

    public int a;
}
