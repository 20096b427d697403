// Stand-in for Google Mobile Ads' internal client interface (not served here; the code never names
// this type, it is the type of s1.c). b() is "initialize": it completes at once through the
// listener given to H1, so no half-done state outlives a test. Nothing goes over the network.
package d.f.b.a.f.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class AdsClientApi {

    public r1 completionListener;

    public void H1(r1 listener) throws RemoteException {
        this.completionListener = listener;
    }

    public void u1(kd adapterCreator) throws RemoteException {
    }

    public void b() throws RemoteException {
        if (completionListener != null) {
            completionListener.a();
        }
    }

    public void F2(String appId, IObjectWrapper wrappedContext) throws RemoteException {
    }

    public void N3(com.google.android.gms.internal.ads.zzads requestConfiguration) throws RemoteException {
    }
}
