// Stand-in for Google Mobile Ads' internal InitializationStatus (not served here).
package d.f.b.a.f.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class q1 implements InitializationStatus {

    public q1(s1 settings) {
    }
}
