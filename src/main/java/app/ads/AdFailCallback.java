package app.ads;

/**
 * Continues the app flow when the shown AdMob interstitial is dismissed.
 */
public class AdFailCallback extends d.f.b.a.a.k {

    public final InterstitialLoadCallback params;

    public AdFailCallback(InterstitialLoadCallback params) {
        this.params = params;
    }

    @Override
    public void a() {
        params.owner.fallbackListener.proceed(params.adType, params.adKey);
    }
}
