// Stand-in for Google Mobile Ads' internal mediation adapter creator (not served here); no member
// is used.
package d.f.b.a.f.a;

public class kd {
}
