// Stand-in for Google Play Billing's ProxyBillingActivity (not served here): an empty activity; no
// purchase flow reaches it here.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
