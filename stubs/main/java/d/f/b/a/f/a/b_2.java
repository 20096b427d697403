// Stand-in for Google Mobile Ads' internal flag reader (not served here): the code reads
// b_2.d.c.a(flag), which returns the flag's value.
package d.f.b.a.f.a;

public class b_2 {

    public static final b_2 d = new b_2();

    public final b_2 c = this;

    public <T> T a(v2<T> flag) {
        return flag.a;
    }
}
