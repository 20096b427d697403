/*
 * Builds a consent form from the bundled privacy page and shows it once it loads. On close, a
 * known choice is stored in AppConstants.consentStatus and passed to the constructor's own
 * AdManager. The callback runs after a close or a form error, so the caller goes on in every
 * reported case. Nothing happens until loadConsentForm is called.
 */
package app.ads;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shows the consent form with the personalized and non-personalized options, applies the choice
 * to the ad networks and then calls the callback.
 */
public class ConsentFormManager {

    public Context context;
    public AdManager adManager;
    public ConsentFormCallback callback;
    public ConsentForm form;

    public ConsentFormManager(Context context, ConsentFormCallback callback) {
        this.context = context;
        this.callback = callback;
        adManager = new AdManager(context);
    }

    public void loadConsentForm() {
        URL privacyUrl = null;
        try {
            // The privacy policy the app ships
            privacyUrl = new URL("file:///android_asset/privacy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // form is assigned before any listener method can run, and onConsentFormLoaded reads this
        // field to show it.
        form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Shown only from the load callback, because the form cannot be displayed
                        // before it has loaded.
                        form.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Closing without a choice leaves the status unknown: nothing is changed
                        if (consentStatus != ConsentStatus.UNKNOWN) {
                            AppConstants.consentStatus = consentStatus.name();
                            boolean personalized = consentStatus == ConsentStatus.PERSONALIZED;
                            // PERSONALIZED gives "1" and true; NON_PERSONALIZED gives "0" and
                            // false.
                            adManager.applyConsentString(personalized ? "1" : "0");
                            adManager.setGdprConsent(personalized);
                        }
                        // Called whether or not a choice was made, so startup continues after the
                        // form closes.
                        callback.onComplete();
                    }

                    @Override
                    public void onConsentFormError(String reason) {
                        // A form error skips the ad settings but still lets the caller proceed.
                        callback.onComplete();
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        form.load();
    }
}
