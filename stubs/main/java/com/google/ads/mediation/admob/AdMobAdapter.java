// Stand-in for the AdMob mediation adapter class (not served here): only its class name is used, as
// the key of the "npa" extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
