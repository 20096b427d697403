// Stand-in for Google Mobile Ads' internal main-thread handler holder (not served here).
package d.f.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

public class zm {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
