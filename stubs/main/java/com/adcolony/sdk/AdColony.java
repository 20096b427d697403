// Stand-in for AdColony's SDK entry point (not served here): configure reports success. No network.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }
}
