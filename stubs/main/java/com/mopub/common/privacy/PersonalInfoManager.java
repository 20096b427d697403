// Stand-in for MoPub's PersonalInfoManager (not served here): keeps the consent state it is given in
// the app's SharedPreferences (file "mopub_personal_info", key "consent_status") and tells its
// subscribed listeners when the state changes.
package com.mopub.common.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoManager {

    private final SharedPreferences prefs;
    private final List<ConsentStatusChangeListener> listeners = new ArrayList<>();

    public PersonalInfoManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mopub_personal_info", Context.MODE_PRIVATE);
    }

    public void grantConsent() {
        change(ConsentStatus.EXPLICIT_YES);
    }

    public void revokeConsent() {
        change(ConsentStatus.EXPLICIT_NO);
    }

    /** A consent dialog is due only while no consent decision has been given. */
    public boolean shouldShowConsentDialog() {
        return consentStatus() == ConsentStatus.UNKNOWN;
    }

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private ConsentStatus consentStatus() {
        return ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    private void change(ConsentStatus newStatus) {
        ConsentStatus oldStatus = consentStatus();
        if (oldStatus == newStatus) {
            return;
        }
        prefs.edit().putString("consent_status", newStatus.name()).apply();
        for (ConsentStatusChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConsentStateChange(oldStatus, newStatus, newStatus == ConsentStatus.EXPLICIT_YES);
        }
    }
}
