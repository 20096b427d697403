// Stand-in for Google Mobile Ads' AdListener (not served here). Every load in these stand-ins ends
// in onAdFailedToLoad with "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
