// Stand-in for Google Mobile Ads' internal request maker (not served here): a(context, request)
// gives what the loader's f0 takes; here that is the request itself.
package d.f.b.a.f.a;

import android.content.Context;

public class ms2 {

    public static final ms2 a = new ms2();

    public Object a(Context context, m1 request) {
        return request;
    }
}
