// Stand-in for Google Mobile Ads' RequestConfiguration (not served here): the child-directed and
// under-age tags, -1 when unset.
package d.f.b.a.a;

public class o {

    public int a = -1;
    public int b = -1;
}
