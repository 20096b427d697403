// Stand-in for an R8 merge-target class (not served here) holding Google Play services'
// checkNotNull. p is static: the code calls it through a null reference of this type.
package b.s.b.a.w0;

public class a_2 {

    public static <T> T p(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
