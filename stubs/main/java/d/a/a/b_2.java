// Stand-in for AdColony's SDK entry point (not served here): b(...) is configure; it keeps its
// arguments (the options, app id and zone ids; not the activity) and reports success. No network.
package d.a.a;

import android.app.Activity;

import com.adcolony.sdk.AdColonyAppOptions;

public class b_2 {

    public static AdColonyAppOptions appOptions;
    public static String appId;
    public static String[] zoneIds;

    public static boolean b(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        b_2.appOptions = options;
        b_2.appId = appId;
        b_2.zoneIds = zoneIds;
        return true;
    }
}
