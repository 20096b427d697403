// Stand-in for Google Mobile Ads' LoadAdError (not served here): the stand-ins only ever report
// "no fill" with it.
package com.google.android.gms.ads;

public class LoadAdError {
}
