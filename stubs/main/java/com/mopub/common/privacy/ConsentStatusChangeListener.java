// Stand-in for MoPub's ConsentStatusChangeListener (not served here).
package com.mopub.common.privacy;

public interface ConsentStatusChangeListener {

    void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus,
                              boolean canCollectPersonalInformation);
}
