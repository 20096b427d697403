// Stand-in for Google Play services' ObjectWrapper (not served here): holds one object.
package d.f.b.a.d;

public class b_2<T> {

    public final T a;

    public b_2(T wrapped) {
        this.a = wrapped;
    }
}
