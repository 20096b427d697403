// Stand-in for Google Play Billing's BillingFlowParams (not served here): the fields Activity_Billing
// fills before launching the purchase flow.
package d.b.a.a;

import java.util.ArrayList;

public class BillingFlowParams {

    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
