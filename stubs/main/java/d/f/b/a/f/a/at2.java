// Stand-in for Google Mobile Ads' internal AdLoader.Builder step (not served here): d(...) gives the
// loader builder q.
package d.f.b.a.f.a;

import android.content.Context;

public class at2 {

    public at2(dt2 factory, Context context, String adUnitId, kd adapterCreator) {
    }

    public Object d(Context context, boolean flag) {
        return new q();
    }
}
