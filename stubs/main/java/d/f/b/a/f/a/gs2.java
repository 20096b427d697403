// Stand-in for Google Mobile Ads' internal AdListener wrapper (not served here).
package d.f.b.a.f.a;

public class gs2 {

    public final com.google.android.gms.ads.AdListener a;

    public gs2(com.google.android.gms.ads.AdListener listener) {
        this.a = listener;
    }
}
