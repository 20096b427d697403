// Stand-in for Google Mobile Ads' AdView (not served here): an empty FrameLayout that draws nothing.
// b(request) is loadAd: it answers "no fill" on the main thread to the listener set at that time.
package d.f.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {

    public String adUnitId;
    public c_2 adListener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.c(new l());
                }
            }
        });
    }
}
