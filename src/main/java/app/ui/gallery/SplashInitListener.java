/*
 * Completion listener for Google Mobile Ads initialization, tied to the splash activity. It keeps
 * the activity reference but takes no action when initialization completes.
 */
package app.ui.gallery;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.SplashActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashInitListener implements OnInitializationCompleteListener {

    public final SplashActivity activity;

    /**
     * @param activity The reference to the {@link SplashActivity}
     */
    public SplashInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once the ads SDK reports its initialization status; the status is not inspected.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {}
}
