// Stand-in for AdColony's AdColonyAppOptions (not served here): d_4 is the options JSON the code
// writes into.
package com.adcolony.sdk;

import org.json.JSONObject;

public class AdColonyAppOptions {

    public final JSONObject d_4 = new JSONObject();
}
