// Stand-in for Google Mobile Ads' internal ad manager interface (not served here): r2 attaches the
// full-screen content callback.
package d.f.b.a.f.a;

import android.os.RemoteException;

public interface u {

    void r2(c_2 callback) throws RemoteException;
}
