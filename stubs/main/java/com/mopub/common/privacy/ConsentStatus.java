// Stand-in for MoPub's privacy ConsentStatus (not served here).
package com.mopub.common.privacy;

public enum ConsentStatus {
    UNKNOWN,
    EXPLICIT_YES,
    EXPLICIT_NO
}
