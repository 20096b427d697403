// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (not served here): the request
// only carries the network extras the code adds.
package d.f.b.a.a;

import android.os.Bundle;

public class e_2 {

    public final Bundle extras;

    public e_2(a_2 builder) {
        this.extras = builder.extras;
    }

    public static class a_2 {

        public final Bundle extras = new Bundle();

        public a_2 a(Class<?> adapterClass, Bundle networkExtras) {
            extras.putBundle(adapterClass.getName(), networkExtras);
            return this;
        }
    }
}
