// Stand-in for Google Mobile Ads' AdLoader (not served here): holds what AdManager.loadNativeAd reads
// back from it (the request maker a, the context b and the loader c).
package d.f.b.a.a;

import android.content.Context;

import d.f.b.a.f.a.AdLoaderApi;
import d.f.b.a.f.a.ms2;

public class d_2 {

    public final ms2 a;
    public final Context b;
    public final AdLoaderApi c;

    public d_2(Context context, AdLoaderApi loader, ms2 requestMaker) {
        this.b = context;
        this.c = loader;
        this.a = requestMaker;
    }
}
