// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (not served here): every load
// answers alike, so the network extras the code adds are accepted and not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }
    }
}
