// Stand-in for Google Mobile Ads' internal ad request (not served here).
package d.f.b.a.f.a;

public class m1 {

    public final l1 builder;

    public m1(l1 builder) {
        this.builder = builder;
    }
}
