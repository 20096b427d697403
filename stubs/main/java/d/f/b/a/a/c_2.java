// Stand-in for Google Mobile Ads' AdListener (not served here), under the name the code uses.
// c(error) is the load-failure callback; every load in these stand-ins ends there with "no fill".
package d.f.b.a.a;

public abstract class c_2 {

    public void c(l error) {
    }
}
