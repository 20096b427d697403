// Stand-in for MoPub's SdkConfiguration and its Builder (not served here): the stand-in SDK needs
// none of its settings, so it keeps none.
package com.mopub.common;

public class SdkConfiguration {

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
