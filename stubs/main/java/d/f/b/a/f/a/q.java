// Stand-in for Google Mobile Ads' internal AdLoader builder (not served here). It keeps the ad
// listener given to D0; the loader b() builds answers every load with "no fill" to that listener,
// on the main thread.
package d.f.b.a.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class q {

    public gs2 adListener;

    public void E2(qg nativeAdListener) throws RemoteException {
    }

    public void D0(gs2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public void q3(com.google.android.gms.internal.ads.zzagy options) throws RemoteException {
    }

    public AdLoaderApi b() throws RemoteException {
        final gs2 listener = adListener;
        return new AdLoaderApi() {
            @Override
            public void f0(Object request) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.a.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError());
                        }
                    }
                });
            }
        };
    }
}
