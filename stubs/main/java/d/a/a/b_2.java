// Stand-in for AdColony's SDK entry point (not served here): b(...) is configure; it reports
// success. No network.
package d.a.a;

import android.app.Activity;

import com.adcolony.sdk.AdColonyAppOptions;

public class b_2 {

    public static boolean b(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }
}
