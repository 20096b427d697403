// Stand-in for Google Mobile Ads' internal FullScreenContentCallback wrapper (not served here).
package d.f.b.a.f.a;

public class c_2 {

    public final com.google.android.gms.ads.FullScreenContentCallback a;

    public c_2(com.google.android.gms.ads.FullScreenContentCallback callback) {
        this.a = callback;
    }
}
