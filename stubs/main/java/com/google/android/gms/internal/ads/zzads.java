// Stand-in for Google Mobile Ads' internal request configuration parcel (not served here).
package com.google.android.gms.internal.ads;

public class zzads {

    public final com.google.android.gms.ads.RequestConfiguration requestConfiguration;

    public zzads(com.google.android.gms.ads.RequestConfiguration requestConfiguration) {
        this.requestConfiguration = requestConfiguration;
    }
}
