// Stand-in for Google Mobile Ads' internal client interface (not served here; the code never names
// this type, it is the type of s1.c). b() is "initialize": it completes at once through the
// listener given to H1, so no half-done state outlives a test. Nothing goes over the network.
package d.f.b.a.f.a;

public class AdsClientApi {

    public r1 completionListener;

    public void H1(r1 listener) {
        this.completionListener = listener;
    }

    public void u1(kd adapterCreator) {
    }

    public void b() {
        if (completionListener != null) {
            completionListener.a();
        }
    }

    public void F2(String appId, d.f.b.a.d.b_2<?> wrappedContext) {
    }

    public void N3(com.google.android.gms.internal.ads.zzads requestConfiguration) {
    }
}
