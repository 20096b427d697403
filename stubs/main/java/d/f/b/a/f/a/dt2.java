// Stand-in for Google Mobile Ads' internal loader factory (not served here); no member is used.
package d.f.b.a.f.a;

public class dt2 {
}
