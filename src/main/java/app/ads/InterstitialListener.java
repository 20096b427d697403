package app.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Drives the MoPub fallback interstitial. The flow proceeds on dismissal, on failure, or when the
 * ad is suppressed after loading.
 */
public class InterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    public final AdManager owner;
    public final MoPubInterstitial interstitial;
    public final int adType;
    public final String adKey;

    public InterstitialListener(AdManager adManager, MoPubInterstitial interstitialIn, int value,
                                String pageTitle) {
        this.owner = adManager;
        this.interstitial = interstitialIn;
        this.adType = value;
        this.adKey = pageTitle;
    }

    /**
     * Called when an interstitial has loaded.
     *
     * @param interstitial The interstitial that loaded.
     */
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        if (!AppConfig.isGifMode) {
            // The flow continues later through onInterstitialDismissed, not here.
            this.interstitial.show();
        } else {
            this.interstitial.destroy();
            owner.fallbackListener.proceed(adType, adKey);
        }
    }

    /**
     * Called when an interstitial has failed to load.
     *
     * @param interstitial The interstitial that failed to load.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        // The instance is destroyed before proceeding, so it is never reused.
        this.interstitial.destroy();
        owner.fallbackListener.proceed(adType, adKey);
    }

    /**
     * Called when an interstitial is shown.
     *
     * @param interstitial The interstitial that is shown.
     */
    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    /**
     * Called when an interstitial has been clicked on.
     *
     * @param interstitial The interstitial that was clicked on.
     */
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    /**
     * Called when an interstitial has been dismissed.
     *
     * @param interstitial The interstitial that was dismissed.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        this.interstitial.destroy();
        owner.fallbackListener.proceed(adType, adKey);
    }
}
