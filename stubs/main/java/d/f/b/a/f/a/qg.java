// Stand-in for Google Mobile Ads' internal native-ad listener wrapper (not served here).
package d.f.b.a.f.a;

public class qg {

    public final d.f.b.a.a.a0.b_2.c_2 a;

    public qg(d.f.b.a.a.a0.b_2.c_2 listener) {
        this.a = listener;
    }
}
