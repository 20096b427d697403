// Stand-in for Google Mobile Ads' internal ad loader interface (not served here; the code never
// names this type, it is the type of AdLoader's field c). f0(request) starts a load.
package d.f.b.a.f.a;

import android.os.RemoteException;

public interface AdLoaderApi {

    void f0(Object request) throws RemoteException;
}
