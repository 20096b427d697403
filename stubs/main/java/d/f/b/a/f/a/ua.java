// Stand-in for Google Mobile Ads' internal InterstitialAd implementation (not served here): c is
// its ad manager. No interstitial ever loads here, so none is created.
package d.f.b.a.f.a;

public abstract class ua extends com.google.android.gms.ads.interstitial.InterstitialAd {

    public u c;
}
