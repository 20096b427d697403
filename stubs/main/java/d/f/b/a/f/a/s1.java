// Stand-in for Google Mobile Ads' internal settings manager (not served here), whose fields and
// methods SplashActivity.initAdNetworks reads (the inlined MobileAds.initialize). Initialization
// finishes through r1 (called by AdsClientApi.b()), which answers every listener in a. The stand-in keeps
// no "initialized" state (e stays false), so each initialize call runs again and its own listener
// hears the completion.
package d.f.b.a.f.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class s1 {

    private static s1 instance;

    public final Object b_4 = new Object();
    public boolean d_4;
    public boolean e;
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public AdsClientApi c;
    public com.google.android.gms.ads.RequestConfiguration f = new com.google.android.gms.ads.RequestConfiguration();
    public q1 g;

    public static synchronized s1 a() {
        if (instance == null) {
            instance = new s1();
        }
        return instance;
    }

    public q1 c() {
        return g;
    }

    public void d(Context context) {
        if (c == null) {
            c = new AdsClientApi();
        }
    }

    public String b() {
        return "20.0.0";
    }
}
