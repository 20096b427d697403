// Stand-in for a Google Mobile Ads internal holder (not served here) whose field b is the native
// loader factory AdManager.loadNativeAd starts from.
package d.f.b.a.f.a;

public class ft2 {

    public static final ft2 g = new ft2();

    public final dt2 b = new dt2();
}
