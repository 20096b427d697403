// Stand-in for Google Mobile Ads' internal AdListener wrapper (not served here).
package d.f.b.a.f.a;

public class gs2 {

    public final d.f.b.a.a.c_2 a;

    public gs2(d.f.b.a.a.c_2 listener) {
        this.a = listener;
    }
}
