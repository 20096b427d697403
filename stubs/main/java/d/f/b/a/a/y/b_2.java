// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (not served here): a(error) is the load
// failure, b(ad) the loaded ad.
package d.f.b.a.a.y;

import d.f.b.a.a.l;

public abstract class b_2 {

    public void a(l error) {
    }

    public void b(Object ad) {
    }
}
