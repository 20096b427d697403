/*
 * Reacts only to a failed banner load by emptying the top container and having
 * AdManager.loadMoPubBanner fill the bottom container; every other ad event keeps the AdListener
 * defaults.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * When the AdMob banner fails to load, the MoPub banner is tried in its place.
 */
public class AdMobBannerListener extends AdListener {

    public final AdManager owner;
    public final FrameLayout adContainerTop;
    public final LinearLayout adContainerBtm;

    public AdMobBannerListener(AdManager owner, AdView adView, FrameLayout adContainerTop, LinearLayout adContainerBtm) {
        this.owner = owner;
        this.adContainerTop = adContainerTop;
        this.adContainerBtm = adContainerBtm;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The top container is cleared before the fallback loads, so none of its views stay on
        // screen beside the bottom banner.
        adContainerTop.removeAllViews();
        owner.loadMoPubBanner(adContainerBtm);
    }
}
