// Stand-in for AdColony's AdColonyAppOptions (not served here): the setters write into the options
// JSON, json.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyAppOptions {

    public final JSONObject json = new JSONObject();

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        return put("keep_screen_on", keepScreenOn);
    }

    public AdColonyAppOptions setGDPRConsentString(String consentString) {
        return put("consent_string", consentString);
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return put("gdpr_required", required);
    }

    private AdColonyAppOptions put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a key is never null here
        }
        return this;
    }
}
