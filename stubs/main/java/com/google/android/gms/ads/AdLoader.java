// Stand-in for Google Mobile Ads' AdLoader (not served here): holds what AdManager.loadNativeAd reads
// back from it (the request maker a, the context b and the loader c).
package com.google.android.gms.ads;

import android.content.Context;

import d.f.b.a.f.a.AdLoaderApi;
import d.f.b.a.f.a.ms2;

public class AdLoader {

    public final ms2 a;
    public final Context b;
    public final AdLoaderApi c;

    public AdLoader(Context context, AdLoaderApi loader, ms2 requestMaker) {
        this.b = context;
        this.c = loader;
        this.a = requestMaker;
    }
}
