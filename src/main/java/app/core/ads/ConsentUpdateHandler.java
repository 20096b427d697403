/*
 * Handles the result of a consent-info update. An UNKNOWN status opens the form through
 * ConsentFormManager, whose listener calls the callback later. Any other status is saved by name
 * and the callback runs at once. A failed update also runs the callback and leaves consentStatus
 * unchanged.
 */
package app.core.ads;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import app.ads.AppConstants;
import app.ads.ConsentFormManager;

/**
 * Asks for consent when none is stored yet; otherwise keeps the stored choice and goes on.
 */
public class ConsentUpdateHandler implements ConsentInfoUpdateListener {

    public final ConsentFormManager manager;

    public ConsentUpdateHandler(ConsentFormManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        if (consentStatus == ConsentStatus.UNKNOWN) {
            manager.loadConsentForm();
        } else {
            AppConstants.consentStatus = consentStatus.name();
            manager.callback.onComplete();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        manager.callback.onComplete();
    }
}
