// Stand-in for Google Play Billing's BillingClientImpl (not served here), with the fields and helpers
// Activity_Billing uses from it. a is the connection state (0 disconnected, 2 connected, 3 closed),
// b the library version, c the main-thread handler, e the context; the feature flags h, k, l, n_2,
// o, p, q are all off. e(..) runs a request at once and gives its finished Future; d(result) tells
// the purchases listener, on the main thread, how a purchase flow ended.
package d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {

    public int a;
    public final String b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public boolean h, k, l, n_2, o, p, q;
    public final PurchasesUpdatedListener listener;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context,
                             PurchasesUpdatedListener listener) {
        this.b = version;
        this.e = context;
        this.listener = listener;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        a = 2;
        super.startConnection(stateListener);
    }

    public boolean isReady() {
        return a == 2;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Future e(Callable request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(request);
        task.run();
        return task;
    }

    public void d(final BillingResult result) {
        c.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result, (List<Purchase>) null);
            }
        });
    }
}
