/*
 * Handles the result of an AdMob interstitial load started by AdManager, carrying the button id
 * and page title to pass on. A loaded ad is shown after the progress dialog is dismissed. A
 * failure either starts a MoPub interstitial, whose InterstitialListener later dismisses the
 * dialog and proceeds, or dismisses the dialog and proceeds at once.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;

import d.f.b.a.f.a.u;
import d.f.b.a.f.a.ua;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdManager owner;
    public final int adType;
    public final String adKey;

    public InterstitialLoadCallback(AdManager adManager, int value, String pageTitle) {
        this.owner = adManager;
        this.adType = value;
        this.adKey = pageTitle;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dialog stays up here, and InterstitialListener dismisses it when the MoPub ad loads
        // or fails.
        if (AppConfig.moPubFallbackEnabled) {
            final MoPubInterstitial mInterstitial = new MoPubInterstitial(
                    (Activity) owner.context, AppConfig.trackingKey);
            mInterstitial.setInterstitialAdListener(new InterstitialListener(owner,
                    mInterstitial, adType, adKey));
            mInterstitial.load();
        } else {
            if (owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            owner.fallbackListener.proceed(adType, adKey);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // AdFailCallback is wrapped and handed to the loaded ad's internal object when that object
        // is present, so dismissing the shown ad proceeds with the same type and key.
        AdFailCallback callback = new AdFailCallback(this);

        ua internalAd = (ua) interstitialAd;
        try {
            u remoteAd = internalAd.c;
            if (remoteAd != null) {
                remoteAd.r2(new d.f.b.a.f.a.c_2(callback));
            }
        } catch (RemoteException e) {
            d.f.b.a.c.n.g_2.u3("#007 Could not call remote method.", e);
        }

        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        if (!AppConfig.isGifMode) {
            interstitialAd.show((Activity) owner.context);
        } else {
            owner.fallbackListener.proceed(adType, adKey);
        }
    }
}
