// Stand-in for Google Mobile Ads' native ad type and its loaded-listener (not served here). The
// listener has no method, because the code creates it with an empty body; no native ad ever loads.
package d.f.b.a.a.a0;

public abstract class b_2 {

    public interface c_2 {
    }
}
