// Stand-in for Google Play Billing's SKU details timeout answer (not served here): reports a
// service timeout to the listener.
package d.b.a.a;

public class u implements Runnable {

    private final SkuDetailsResponseListener listener;

    public u(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(n.k, null);
    }
}
