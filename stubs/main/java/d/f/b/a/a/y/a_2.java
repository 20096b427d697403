// Stand-in for Google Mobile Ads' InterstitialAd (not served here): a(...) is the static load, and it
// answers "no fill" on the main thread through the load callback it is given.
package d.f.b.a.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.b.a.a.e_2;
import d.f.b.a.a.l;

public abstract class a_2 {

    public static void a(Context context, String adUnitId, e_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new l());
            }
        });
    }

    public abstract void b(Activity activity);
}
