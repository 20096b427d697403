// Stand-in for the Google Mobile Ads internal argument of the inert loader a2 (not served here).
package d.f.b.a.f.a;

public class b2 {
}
