// Stand-in for Google Mobile Ads' internal request configuration parcel (not served here).
package com.google.android.gms.internal.ads;

public class zzads {

    public final d.f.b.a.a.o requestConfiguration;

    public zzads(d.f.b.a.a.o requestConfiguration) {
        this.requestConfiguration = requestConfiguration;
    }
}
