package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import d.f.b.a.a.h_2;

/**
 * The listener of the non-personalized AdMob banner; it falls back the same way.
 */
public class NpaAdMobBannerListener extends AdMobBannerListener {

    public NpaAdMobBannerListener(AdManager owner, h_2 adView, FrameLayout adContainerTop, LinearLayout adContainerBtm) {
        super(owner, adView, adContainerTop, adContainerBtm);
    }
}
