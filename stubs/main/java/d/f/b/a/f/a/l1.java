// Stand-in for Google Mobile Ads' internal ad request builder (not served here): d holds the test
// device ids, b the network extras.
package d.f.b.a.f.a;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class l1 {

    public final Set<String> d = new HashSet<>();
    public final Bundle b = new Bundle();
}
