/*
 * Handles consent status changes reported by the MoPub privacy API for the splash screen. At each
 * change it reads the personal-info manager held by the splash activity and asks it whether the
 * consent dialog should be shown.
 */
package app.ui.gallery;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.SplashActivity;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;

import app.ads.AppConstants;

public class ConsentChangeListener implements ConsentStatusChangeListener {

    public final SplashActivity activity;

    public ConsentChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentStateChange(ConsentStatus oldConsentStatus,
                                     ConsentStatus newConsentStatus,
                                     boolean canCollectPersonalInformation) {

        // Check whether the consent dialog should be shown
        PersonalInfoManager consentManager = activity.personalInfoManager;
        // The manager is read from the activity at each change, not stored here, so one assigned
        // after this listener was made is still used; a null manager is skipped.
        if (consentManager != null) {
            consentManager.shouldShowConsentDialog();
        }

        boolean consentRequired = AppConstants.consentRequired;
    }

}
