package app.listener;

/**
 * Passed to AdManager: prepare() runs before the interstitial decision, proceed() once the ad
 * step is over or skipped, with the position and tag given to requestAndShowInterstitial.
 */
public interface AdFlowListener {

    void prepare();

    void proceed(int position, String tag);
}
