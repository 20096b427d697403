// Stand-in for a Google Mobile Ads internal flag (not served here): a fixed value.
package d.f.b.a.f.a;

public class v2<T> {

    public final T a;

    public v2(T value) {
        this.a = value;
    }
}
