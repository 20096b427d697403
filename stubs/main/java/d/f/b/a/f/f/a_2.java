// Stand-in for Google Play Billing's internal logging and bundle helper (not served here): f warns,
// e logs, a reads the response code (6, "error", when missing), d the debug message.
package d.f.b.a.f.f;

import android.os.Bundle;
import android.util.Log;

public class a_2 {

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static int a(Bundle bundle, String tag) {
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
