// Stand-in for Google Mobile Ads' internal flag registry (not served here). c3 is the flag the
// inlined initialize checks; it is on, so initialization completes through r1 and not through p1.
package d.f.b.a.f.a;

import android.content.Context;

public class d3 {

    public static final v2<Boolean> c3 = new v2<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
