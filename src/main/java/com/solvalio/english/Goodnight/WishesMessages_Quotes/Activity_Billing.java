/*
 * Sells one in-app item, AppConstants.removeAdsSku, that turns ads off. onCreate creates a billing
 * client, and once the connection is set up it queries that item's details to show a price and
 * keep its SkuDetails. The buy button builds a buy intent from those details and starts
 * ProxyBillingActivity, or hands a failure result to clientImpl.d. onPurchasesUpdated and a check
 * of owned purchases in onCreate share one outcome when the item is found: adFreeKey is stored as
 * true, showPurchaseThankYou sets AppConstants.isAdFree, and the button is disabled. billingClient
 * and preferences are static and are replaced on every onCreate.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProxyBillingActivity;

import d.b.a.a.BillingClient;
import d.b.a.a.BillingClientImpl;
import d.b.a.a.BillingClientStateListener;
import d.b.a.a.BillingFlowParams;
import d.b.a.a.BillingResult;
import d.b.a.a.Purchase;
import d.b.a.a.PurchasesUpdatedListener;
import d.b.a.a.SkuDetails;
import d.b.a.a.SkuDetailsResponseListener;
import d.b.a.a.n;
import d.b.a.a.o;
import d.b.a.a.r;
import d.b.a.a.s;
import d.b.a.a.u;
import d.b.a.a.w;
import d.f.b.a.f.f.a_2;

import app.ads.AdManager;
import app.ads.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Billing extends AppCompatActivity implements PurchasesUpdatedListener{

    public TextView priceView;
    /**
     * Holds the last entry returned by the details query, not only a removeAdsSku match; the buy
     * button reads it and treats null as nothing loaded.
     */
    public SkuDetails skuDetails;
    /**
     * Set only when a returned SKU equals removeAdsSku, at the same moment priceView shows it.
     */
    public String price;
    public Button buyButton;
    /**
     * Static, so the listeners read it through the class and see whichever client the latest
     * onCreate created.
     */
    public static BillingClient billingClient;

    /**
     * Assigned in onCreate before the connection starts; every path that marks the item owned
     * writes through it, so it must be set before any result arrives.
     */
    public static SharedPreferences preferences;
    public AdManager adManager;

    /**
     * The activity implements PurchasesUpdatedListener and passes itself to BillingClientImpl in
     * onCreate.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // With result.a equal to 0 and a non-null list, each purchase whose SKUs include
        // removeAdsSku marks the app ad-free, and a list without that SKU changes nothing. A value
        // of 7 marks ad-free without looking at the list, while 1 and any other value leave all
        // state unchanged.
        if (result.a == 0 && list != null) {
            for (Purchase purchase : list) {
                if (purchase.getSkus().contains(AppConstants.removeAdsSku)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.putBoolean(AppConstants.adFreeKey, true).apply();
                    showPurchaseThankYou(true);
                    buyButton.setText(AppConstants.adFreeText);
                    // Disabling the button stops a second purchase of an item that is now owned.
                    buyButton.setEnabled(false);

                }
            }
        } else if (result.a == 1) {
            //user purchase cancelled case
        } else if (result.a == 7) {
            // item already owned
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(AppConstants.adFreeKey, true).apply();
            showPurchaseThankYou(true);
            buyButton.setText(AppConstants.adFreeText);
            buyButton.setEnabled(false);
        } else {
            if (AppConstants.debugMode)  {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole body sits in a try whose catch passes the same Throwable to rethrow, so
        // checked exceptions from the billing calls propagate unchanged without being declared.
        try {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_billing);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A tap calls onBackPressed, which already finishes the activity, and then calls finish
        // again.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        priceView = (TextView) findViewById(R.id.text_price);
        adManager = new AdManager(this);
        LinearLayout adView =  findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(adView, fl_adplaceholder);


        // Must be assigned before startConnection and before the queryPurchases check below, which
        // both write through it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        billingClient = new BillingClientImpl(null, true, this, this);
        // startConnection returns at once and onBillingSetupFinished runs later, so the price
        // fills in asynchronously, and queryPurchases further down may run before setup has
        // finished.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                // query the details of the ad removal item
                final ArrayList skuList = new ArrayList();
                skuList.add(AppConstants.removeAdsSku);
                // A copy of the list to query, which here holds only removeAdsSku.
                final ArrayList skusToQuery = new ArrayList(skuList);
                // This local shadows the static field, fixing the client as it is when setup
                // finishes.
                final BillingClient billingClient = Activity_Billing.billingClient;

                SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                        // Only a result.a of 0 with a non-null list changes state; the errorResult
                        // passed in at the end of setup arrives with a null list, so it changes
                        // nothing and the price stays as laid out.
                        if (result.a == 0 && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // Every returned entry overwrites skuDetails, so a single-SKU
                                // query leaves that item's details here.
                                Activity_Billing.this.skuDetails = skuDetails;
                                String sku = skuDetails.getSku();
                                String price = skuDetails.b.optString("price");

                                if (AppConstants.removeAdsSku.equals(sku)) {
                                    Activity_Billing.this.price = price;
                                    // For a price string "$1.99" this shows "Price: $1.99".
                                    priceView.setText(new StringBuilder().append("Price: ").append(price).toString());
                                }
                            }
                        }
                    }
                };
                BillingClientImpl bp = (BillingClientImpl) billingClient;

                BillingResult errorResult;
                // There are three outcomes. A client that is not ready, or a query that could not
                // be scheduled, yields an errorResult that is passed straight to the listener. If
                // scheduling succeeds the method returns early, and the listener is left to the
                // submitted task s and the runnable u, both built with it.
                if (!bp.isReady()) {
                    errorResult = n.j;
                } else if (TextUtils.isEmpty("inapp")) {
                    a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    errorResult = n.e;
                } else {
                    final ArrayList skuList2 = new ArrayList();
                    Iterator iterator = skusToQuery.iterator();

                    while (iterator.hasNext()) {
                        String it = (String) iterator.next();
                        // An empty or null SKU throws IllegalArgumentException out of the setup
                        // callback and never reaches the listener.
                        if (TextUtils.isEmpty(it)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }

                        skuList2.add(new o(it));
                    }

                    Future future;
                    // bp.e receives the query task, 30000L, a runnable built on the listener, and
                    // a handler for the current thread's looper, using bp.c when the calling
                    // thread has no looper.
                    future = bp.e(new s(bp, "inapp", skuList2, listener), 30000L, new u(listener), Looper.myLooper() == null ? bp.c : new Handler(Looper.myLooper()));

                    if (future != null) {
                        return;
                    }

                    // When no future comes back, the error given to the listener depends on bp.a:
                    // n.j when it is 0 or 3, and n.h otherwise.
                    if (bp.a != 0 && bp.a != 3) {
                        errorResult = n.h;
                    } else {
                        errorResult = n.j;
                    }
                }

                listener.onSkuDetailsResponse(errorResult, null);
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (AppConstants.debugMode) {
                }
            }
        });


        buyButton = (Button) findViewById(R.id.buyButton);
        buyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // launch the purchase flow for the loaded item
                SkuDetails selected = Activity_Billing.this.skuDetails;
                if (selected == null) {
                    // no item details loaded (nothing for sale): the flow ends unpaid through the
                    // same result path as a failed launch below
                    ((BillingClientImpl) Activity_Billing.billingClient).d(n.e);
                    return;
                }
                // The list always holds exactly the one non-null selected item, so the empty and
                // null checks pass and the size > 1 branch is skipped.
                ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
                skuDetailsParamsList.add(selected);
                if (skuDetailsParamsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }

                for (int index = 0; index < skuDetailsParamsList.size(); ++index) {
                    if (skuDetailsParamsList.get(index) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }

                if (skuDetailsParamsList.size() > 1) {
                    SkuDetails first = skuDetailsParamsList.get(0);
                    String type = first.getType();

                    for (int i = 0; i < skuDetailsParamsList.size(); ++i) {
                        SkuDetails other = skuDetailsParamsList.get(i);
                        // play_pass_subs items are exempt from the same-type and same-c() rules;
                        // for example, a subs item next to a play_pass_subs item passes even
                        // though their types differ.
                        if (!type.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !type.equals(other.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }

                    String packageName = first.c();

                    for (int i1 = 0; i1 < skuDetailsParamsList.size(); ++i1) {
                        SkuDetails other = skuDetailsParamsList.get(i1);
                        if (!type.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !packageName.equals(other.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }

                // flowParams.a is true when the first item's c() is non-empty, b, c and d are
                // null, e is 0, g is false, and f holds the item list; the launch code below reads
                // these fields.
                BillingFlowParams flowParams = new BillingFlowParams();
                SkuDetails skuDetails = skuDetailsParamsList.get(0);
                flowParams.a = !skuDetails.c().isEmpty();
                flowParams.b = null;
                flowParams.d = null;
                flowParams.c = null;
                flowParams.e = 0;
                flowParams.f = skuDetailsParamsList;
                flowParams.g = false;
                BillingClient client = Activity_Billing.billingClient;
                final Activity activity = Activity_Billing.this;

                BillingClientImpl clientImpl = (BillingClientImpl) client;

                BillingResult failure;
                // break launchFailed jumps to clientImpl.d(failure) with the failure chosen at the
                // break. break disconnected, or a client that is not ready, first sets failure to
                // n.j. A started buy intent or a non-zero response code returns before either.
                launchFailed:
                {
                    disconnected:
                    {
                        if (clientImpl.isReady()) {
                            final ArrayList skus = new ArrayList();
                            skus.addAll(flowParams.f);
                            SkuDetails firstSku = (SkuDetails) skus.get(0);
                            String skuType = firstSku.getType();
                            // A subs item stops here when clientImpl.h is false.
                            if (skuType.equals("subs") && !clientImpl.h) {
                                a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                failure = n.l;
                                break launchFailed;
                            }

                            // Any extra flow param needs clientImpl.k; with this button's params
                            // only flowParams.a can be true, which happens when the item's c() is
                            // non-empty.
                            if ((flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a) && !clientImpl.k) {
                                a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                failure = n.f;
                                break launchFailed;
                            }

                            if (skus.size() > 1 && !clientImpl.p) {
                                a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                failure = n.m;
                                break launchFailed;
                            }

                            String skuString = "";

                            // Joins the items with ", ", so items A and B give "A, B", and a
                            // single item gets no separator.
                            for (int index = 0; index < skus.size(); index++) {
                                skuString = skuString + String.valueOf(skus.get(index));
                                if (index < skus.size() - 1) {
                                    skuString = skuString + ", ";
                                }
                            }

                            // The builder capacity 41 is the length of the two fixed pieces,
                            // "Constructing buy intent for " (28) and ", item type: " (13), plus
                            // both variable parts.
                            a_2.e("BillingClient", new StringBuilder(skuString.length() + 41 + skuType.length()).append("Constructing buy intent for ").append(skuString).append(", item type: ").append(skuType).toString());
                            Callable callable;
                            // With clientImpl.k the request carries an extras Bundle and is built
                            // as w; otherwise only the first item and its type go into r.
                            if (clientImpl.k) {
                                boolean supportsPendingPurchases = clientImpl.l;
                                boolean pendingPurchasesEnabled = clientImpl.q;
                                Bundle extras = new Bundle();
                                extras.putString("playBillingLibraryVersion", clientImpl.b);
                                // Each optional extra is added only when set: prorationMode only
                                // when non-zero, and the string ids only when non-empty.
                                int prorationMode = flowParams.e;
                                if (prorationMode != 0) {
                                    extras.putInt("prorationMode", prorationMode);
                                }

                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extras.putString("accountId", flowParams.b);
                                }

                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    extras.putString("obfuscatedProfileId", flowParams.d);
                                }

                                if (flowParams.g) {
                                    extras.putBoolean("vr", true);
                                }

                                if (!TextUtils.isEmpty((CharSequence) null)) {
                                    extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }

                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extras.putString("oldSkuPurchaseToken", flowParams.c);
                                }

                                if (!TextUtils.isEmpty((CharSequence) null)) {
                                    extras.putString("oldSkuPurchaseId", (String) null);
                                }

                                if (!TextUtils.isEmpty((CharSequence) null)) {
                                    extras.putString("paymentsPurchaseParams", (String) null);
                                }

                                // enablePendingPurchases is sent only when both clientImpl.l and
                                // clientImpl.q are true.
                                if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                    extras.putBoolean("enablePendingPurchases", true);
                                }

                                final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                final ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                final ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;

                                // For each item, every offer list gets exactly one entry, even an
                                // empty one, so their indexes match skus, while skuDetailsTokens
                                // gets only non-empty tokens. Each has* flag records whether any
                                // entry is non-empty (non-zero for offer types), and a list is
                                // attached only when its flag is set.
                                for (int index = 0; index < skus.size(); index++) {
                                    SkuDetails details = (SkuDetails) skus.get(index);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }

                                    String originalJson = details.a;
                                    String offerIdToken = "";

                                    // If details.a does not parse as JSON, offerIdToken stays
                                    // empty and the error is ignored.
                                    try {
                                        JSONObject jsonObject = new JSONObject(originalJson);
                                        offerIdToken = jsonObject.optString("offer_id_token");
                                    } catch (JSONException ignored) {
                                    }

                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    String serializedDocId = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(offerType);
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }

                                if (!skuDetailsTokens.isEmpty()) {
                                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }

                                // An offer id token requires clientImpl.n_2; without it the launch
                                // fails with n.g before anything is sent.
                                if (hasOfferIdToken) {
                                    if (!clientImpl.n_2) {
                                        failure = n.g;
                                        break launchFailed;
                                    }

                                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }

                                if (hasOfferId) {
                                    extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }

                                if (hasOfferType) {
                                    extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }

                                if (hasSerializedDocId) {
                                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }

                                boolean hasSkuPackageName = false;
                                // hasSkuPackageName records whether c() was sent, and it later
                                // selects request level 15.
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extras.putString("skuPackageName", firstSku.c());
                                    hasSkuPackageName = true;
                                }

                                if (!TextUtils.isEmpty((CharSequence) null)) {
                                    extras.putString("accountName", (String) null);
                                }

                                // Items after the first go in additionalSkus and
                                // additionalSkuTypes at matching indexes, while the first is
                                // passed separately as firstSku; with one item this block is
                                // skipped.
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);

                                    for (int index = 1; index < skus.size(); index++) {
                                        additionalSkus.add(((SkuDetails) skus.get(index)).getSku());
                                        additionalSkuTypes.add(((SkuDetails) skus.get(index)).getType());
                                    }

                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }

                                // PROXY_PACKAGE is read from the intent that started this
                                // activity. Its versionName is looked up through clientImpl.e's
                                // package manager, and a missing package is recorded as "package
                                // not found" rather than failing the launch.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extras.putString("proxyPackage", proxyPackage);

                                    try {
                                        extras.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        extras.putString("proxyPackageVersion", "package not found");
                                    }
                                }

                                // The level is 15 when clientImpl.o is set and skuPackageName was
                                // sent, otherwise 9 when clientImpl.l is set, otherwise 7 with
                                // flowParams.g and 6 without it; since g is false here, the last
                                // fallback is 6.
                                int requestVersion;
                                if (clientImpl.o && hasSkuPackageName) {
                                    requestVersion = 15;
                                } else if (clientImpl.l) {
                                    requestVersion = 9;
                                } else {
                                    requestVersion = flowParams.g ? 7 : 6;
                                }

                                callable = new w(clientImpl, requestVersion, firstSku, skuType, flowParams, extras);
                            } else {
                                callable = new r(clientImpl, firstSku, skuType);
                            }

                            // future.get waits up to 5000 ms inside the click handler on the UI
                            // thread, so a slow response holds the tap for up to five seconds.
                            Future future = clientImpl.e(callable, 5000L, (Runnable) null, clientImpl.c);
                            try {
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int resultCode = a_2.a(response, "BillingClient");
                                a_2.d(response, "BillingClient");
                                // A non-zero code from a_2.a ends the flow: a new BillingResult
                                // carrying that code goes to clientImpl.d, and no buy intent is
                                // started.
                                if (resultCode != 0) {
                                    a_2.f("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(resultCode).toString());
                                    BillingResult errorResult = new BillingResult();
                                    errorResult.a = resultCode;
                                    clientImpl.d(errorResult);
                                    return;
                                }

                                // The PendingIntent stored under BUY_INTENT is handed to
                                // ProxyBillingActivity, which is started from this activity.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException timeout) {
                                int length = skuString.length();
                                a_2.f("BillingClient", new StringBuilder(length + 68).append("Time out while launching billing flow: ; for sku: ").append(skuString).append("; try to reconnect").toString());
                                failure = n.k;
                                break launchFailed;
                            } catch (Exception exception) {
                                int length = skuString.length();
                                a_2.f("BillingClient", new StringBuilder(length + 69).append("Exception while launching billing flow: ; for sku: ").append(skuString).append("; try to reconnect").toString());
                                break disconnected;
                            }

                            BillingResult launchResult = n.i;
                            return;
                        }
                    }

                    failure = n.j;
                }

                clientImpl.d(failure);
            }
        });

        // Owned purchases are checked on every onCreate. A non-null result.a list containing
        // removeAdsSku updates preferences and the UI the same way onPurchasesUpdated does.
        Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");

        if (result != null && result.a != null) {
            List<Purchase> purchaseList = result.a;
                for (Purchase purchase : purchaseList) {
                if (purchase.getSkus().contains(AppConstants.removeAdsSku)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(AppConstants.adFreeKey, true).apply();
                    showPurchaseThankYou(true);
                    buyButton.setText(AppConstants.adFreeText);
                    buyButton.setEnabled(false);
                    }
                }
        }


        // This runs whatever the query above found, so a previously stored true keeps the button
        // disabled even when the query returns no list.
        Boolean adFree = preferences.getBoolean(AppConstants.adFreeKey, false);
         if (adFree) {
            buyButton.setText(AppConstants.adFreeText);
            buyButton.setEnabled(false);
        }
        }
        catch (Throwable thrown){
            // rethrow never returns normally; the throw keyword here only satisfies the compiler's
            // flow analysis.
            throw rethrow(thrown);

        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without a
     * throws clause naming it. The RuntimeException return type exists only so callers can write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T{
        throw (T)t;
    }


    /**
     * When show is true, this sets AppConstants.isAdFree and puts a restart notice in
     * text_purchase; when false, it only clears the flag. Every caller in this class passes true,
     * and a null Boolean would throw when unboxed.
     */
    public void showPurchaseThankYou(Boolean show)
    {
        if(show)
        {
            AppConstants.isAdFree = true;
            TextView textView = findViewById(R.id.text_purchase);
            textView.setText("Thank you for Purchased.\n Please restart app to refresh ads configuration.");
        }
        else
        {
        	AppConstants.isAdFree=false;
        }

    }
}
