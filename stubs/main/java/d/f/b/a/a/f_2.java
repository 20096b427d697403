// Stand-in for Google Mobile Ads' AdSize (not served here): the anchored adaptive size for a width.
package d.f.b.a.a;

import android.content.Context;

public class f_2 {

    public static f_2 a(Context context, int widthDp) {
        return new f_2();
    }
}
