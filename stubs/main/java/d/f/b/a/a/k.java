// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here); a() is "dismissed".
package d.f.b.a.a;

public abstract class k {

    public void a() {
    }
}
