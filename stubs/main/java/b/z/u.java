// Stand-in for an R8 merge-target class (not served here) holding AdColony's JSON put helpers:
// q puts a boolean, i a string; each answers whether the put worked.
package b.z;

import org.json.JSONException;
import org.json.JSONObject;

public class u {

    public static boolean q(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean i(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
