// Stand-in for the Google consent SDK's ConsentInformation (not served here). The consent status
// and the debug geography live in the app's SharedPreferences file "consent_information" (keys
// "consent_status" and "debug_geography", enum names); d(..) = getInstance(..), b() =
// getConsentStatus(), c() = the hashed device id, f() = is test device, i(..) = setConsentStatus.
// The info-update task answers from the stored status, without network.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ConsentInformation {

    public static final String PREFS_NAME = "consent_information";
    public static final String KEY_STATUS = "consent_status";
    public static final String KEY_DEBUG_GEOGRAPHY = "debug_geography";

    private final Context context;
    public DebugGeography debugGeography;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
        debugGeography = DebugGeography.valueOf(prefs().getString(KEY_DEBUG_GEOGRAPHY,
                DebugGeography.DEBUG_GEOGRAPHY_DISABLED.name()));
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public static ConsentInformation d(Context context) {
        return getInstance(context);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public ConsentStatus b() {
        return getConsentStatus();
    }

    public String c() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte value : MessageDigest.getInstance("MD5").digest(androidId.getBytes())) {
                hex.append(String.format("%02X", value));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return androidId;
        }
    }

    public boolean f() {
        return false;
    }

    public void i(ConsentStatus consentStatus, String source) {
        prefs().edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Answers the listener with the stored consent status; the url is not contacted. */
    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, ConsentStatus> {

        private final ConsentInformation information;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        @Override
        protected ConsentStatus doInBackground(Void... params) {
            return information.getConsentStatus();
        }

        @Override
        protected void onPostExecute(ConsentStatus consentStatus) {
            listener.onConsentInfoUpdated(consentStatus);
        }
    }
}
