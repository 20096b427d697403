package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * The listener of the non-personalized AdMob banner; it falls back the same way.
 */
public class NpaAdMobBannerListener extends AdMobBannerListener {

    public NpaAdMobBannerListener(AdManager owner, AdView adView, FrameLayout adContainerTop, LinearLayout adContainerBtm) {
        super(owner, adView, adContainerTop, adContainerBtm);
    }
}
