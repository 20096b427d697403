// Stand-in for Google Mobile Ads' internal InterstitialAd implementation (not served here): c is
// its ad manager. No interstitial ever loads here, so none is created.
package d.f.b.a.f.a;

public abstract class ua extends d.f.b.a.a.y.a_2 {

    public u c;
}
