// Stand-in for a Google Mobile Ads internal singleton the inlined initialize sets up (not served
// here); a(context, appId) has nothing to do.
package d.f.b.a.f.a;

import android.content.Context;

public class gd {

    public static gd b;

    public void a(Context context, String appId) {
    }
}
