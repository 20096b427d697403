// Stand-in for Google Play Billing's Purchase under the name SplashActivity uses (not served here).
package d.b.a.a;

public class f_2 extends Purchase {

    public f_2(String sku) {
        super(sku);
    }
}
