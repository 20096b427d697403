// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here):
// onAdDismissedFullScreenContent is "dismissed".
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
