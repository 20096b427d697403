/*
 * When a full-screen AdMob ad is dismissed, resumes the pending navigation by passing the load
 * callback's ad type and key to the owner's fallback listener.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdFailCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback params;

    public AdFailCallback(InterstitialLoadCallback params) {
        this.params = params;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        params.owner.fallbackListener.proceed(params.adType, params.adKey);
    }
}
