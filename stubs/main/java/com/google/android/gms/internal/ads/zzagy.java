// Stand-in for Google Mobile Ads' internal native ad options parcel (not served here); no native ad
// loads here, so the options are not kept.
package com.google.android.gms.internal.ads;

public class zzagy {

    public zzagy(int version, boolean returnUrlsForImageAssets, int imageOrientation,
                 boolean requestMultipleImages, int adChoicesPlacement, Object videoOptions,
                 boolean customMuteThisAdRequested, int mediaAspectRatio) {
    }
}
