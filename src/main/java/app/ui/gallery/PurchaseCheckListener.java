package app.ui.gallery;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.SplashActivity;

import app.ads.AppConstants;

import d.b.a.a.BillingClientStateListener;
import d.b.a.a.BillingResult;
import d.b.a.a.Purchase;
import d.b.a.a.a_2;

/**
 * On the first run, looks up the owned purchases once billing is connected and marks the app
 * ad-free when the remove-ads item is among them.
 */
public class PurchaseCheckListener implements BillingClientStateListener {

    public final SplashActivity activity;
    public final a_2 billingClient;

    public PurchaseCheckListener(SplashActivity activity, a_2 billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
        if (result != null && result.a != null) {
            for (Purchase purchase : result.a) {
                if (purchase.getSkus().contains(AppConstants.removeAdsSku)) {
                    activity.prefs.edit().putBoolean(AppConstants.adFreeKey, true).apply();
                    AppConstants.isAdFree = true;
                }
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
