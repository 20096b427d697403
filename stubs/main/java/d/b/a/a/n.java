// Stand-in for Google Play Billing's table of ready-made results (not served here). The codes follow
// how Activity_Billing uses each one.
package d.b.a.a;

public class n {

    public static final BillingResult e = result(5);   // developer error: bad input
    public static final BillingResult f = result(-2);  // feature not supported: extra params
    public static final BillingResult g = result(-2);  // feature not supported: offer id token
    public static final BillingResult h = result(6);   // error
    public static final BillingResult i = result(0);   // ok
    public static final BillingResult j = result(-1);  // service disconnected
    public static final BillingResult k = result(-3);  // service timeout
    public static final BillingResult l = result(-2);  // feature not supported: subscriptions
    public static final BillingResult m = result(-2);  // feature not supported: several items

    private static BillingResult result(int code) {
        BillingResult result = new BillingResult();
        result.a = code;
        return result;
    }
}
