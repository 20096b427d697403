// Stand-in for R8's generated outline helper (not served here): z(key, value) is a new Bundle with
// that one string in it.
package d.b.b.a;

import android.os.Bundle;

public class a_2 {

    public static Bundle z(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
