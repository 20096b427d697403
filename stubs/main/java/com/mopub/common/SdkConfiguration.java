// Stand-in for MoPub's SdkConfiguration and its Builder (not served here): holds the ad unit id.
package com.mopub.common;

public class SdkConfiguration {

    public final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {

        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
