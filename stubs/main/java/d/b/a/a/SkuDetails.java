// Stand-in for Google Play Billing's SkuDetails (not served here): a is the original JSON, b the
// parsed object. Nothing is for sale here, so the stand-ins never make one.
package d.b.a.a;

import org.json.JSONObject;

public class SkuDetails {

    public String a = "{}";
    public JSONObject b = new JSONObject();

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }
}
