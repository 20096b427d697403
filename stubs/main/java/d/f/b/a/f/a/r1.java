// Stand-in for Google Mobile Ads' internal initialization-complete receiver (not served here): a()
// ends the initialization and answers every waiting listener with the status.
package d.f.b.a.f.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class r1 {

    public final s1 settings;

    public r1(s1 settings) {
        this.settings = settings;
    }

    public void a() {
        List<OnInitializationCompleteListener> listeners;
        synchronized (settings.b_4) {
            settings.d_4 = false;
            settings.g = new q1(settings);
            listeners = new ArrayList<>(settings.a);
            settings.a.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(settings.g);
        }
    }
}
