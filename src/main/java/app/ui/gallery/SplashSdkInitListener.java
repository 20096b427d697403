/*
 * Listener for the end of MoPub SDK initialization, holding the splash activity.
 */
package app.ui.gallery;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.SplashActivity;
import com.mopub.common.SdkInitializationListener;

import app.ads.AppConstants;

public class SplashSdkInitListener implements SdkInitializationListener {

    public final SplashActivity activity;

    /**
     * @param activity The reference to the {@link SplashActivity}
     */
    public SplashSdkInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after the MoPub SDK has finished initializing; all it does is read the global
     * consent-required flag.
     */
    @Override
    public void onInitializationFinished() {
        boolean consentRequired = AppConstants.consentRequired;
    }
}
