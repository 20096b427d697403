package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import d.f.b.a.a.c_2;
import d.f.b.a.a.h_2;
import d.f.b.a.a.l;

/**
 * When the AdMob banner fails to load, the MoPub banner is tried in its place.
 */
public class AdMobBannerListener extends c_2 {

    public final AdManager owner;
    public final FrameLayout adContainerTop;
    public final LinearLayout adContainerBtm;

    public AdMobBannerListener(AdManager owner, h_2 adView, FrameLayout adContainerTop, LinearLayout adContainerBtm) {
        this.owner = owner;
        this.adContainerTop = adContainerTop;
        this.adContainerBtm = adContainerBtm;
    }

    @Override
    public void c(l error) {
        adContainerTop.removeAllViews();
        owner.loadMoPubBanner(adContainerBtm);
    }
}
