// Stand-in for Google Mobile Ads' internal FullScreenContentCallback wrapper (not served here).
package d.f.b.a.f.a;

public class c_2 {

    public final d.f.b.a.a.k a;

    public c_2(d.f.b.a.a.k callback) {
        this.a = callback;
    }
}
