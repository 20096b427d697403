// Stand-in for Google Mobile Ads' internal runnable (not served here) that tells one listener that
// initialization is complete.
package d.f.b.a.f.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class p1 implements Runnable {

    public final s1 settings;
    public final OnInitializationCompleteListener listener;

    public p1(s1 settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.g);
    }
}
