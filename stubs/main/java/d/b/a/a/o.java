// Stand-in for Google Play Billing's internal SKU entry of a details query (not served here).
package d.b.a.a;

public class o {

    public final String a;

    public o(String sku) {
        this.a = sku;
    }
}
