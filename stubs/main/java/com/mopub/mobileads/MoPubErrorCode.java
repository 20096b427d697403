// Stand-in for MoPub's MoPubErrorCode (not served here); the stand-ins only report NO_FILL.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
