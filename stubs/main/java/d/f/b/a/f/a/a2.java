// Stand-in for Google Mobile Ads' internal inert ad loader (not served here): the fallback when
// building a loader fails. It has no listener, so a load does nothing.
package d.f.b.a.f.a;

public class a2 implements AdLoaderApi {

    public a2(b2 unused) {
    }

    @Override
    public void f0(Object request) {
    }
}
