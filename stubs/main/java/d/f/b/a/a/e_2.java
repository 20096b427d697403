// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (not served here): every load
// answers alike, so the network extras the code adds are accepted and not kept.
package d.f.b.a.a;

import android.os.Bundle;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {

        public a_2 a(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }
    }
}
