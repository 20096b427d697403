// Stand-in for Google Mobile Ads' client logger (not served here): writes to the Android log.
package d.f.b.a.c.n;

import android.util.Log;

public class g_2 {

    private static final String TAG = "Ads";

    public static void u3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void l3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void W2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void O2(String message) {
        Log.i(TAG, message);
    }
}
