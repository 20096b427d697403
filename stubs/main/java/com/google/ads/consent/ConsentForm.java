// Stand-in for the Google consent SDK's ConsentForm (not served here). load() reports "loaded" on
// the main thread; show() opens a plain dialog with the options the builder offered. A choice is
// stored in ConsentInformation and reported; closing the dialog without a choice reports the stored
// status unchanged. Nothing is fetched from the privacy URL.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Unlike the SDK's form, which shows the publisher's HTML consent page in a web view, this is a
 * plain dialog with only the ad options set on the builder; with neither set, it can only be
 * cancelled.
 */
public class ConsentForm {

    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.listener != null) {
                    builder.listener.onConsentFormLoaded();
                }
            }
        });
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Ads consent")
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        close(null);
                    }
                });
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    close(ConsentStatus.PERSONALIZED);
                }
            });
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    close(ConsentStatus.NON_PERSONALIZED);
                }
            });
        }
        dialog.show();
    }

    private void close(ConsentStatus chosen) {
        ConsentInformation information = ConsentInformation.getInstance(builder.context);
        if (chosen != null) {
            information.i(chosen, "form");
        }
        if (builder.listener != null) {
            // userPrefersAdFree is always false here, because this builder offers no ad-free
            // choice.
            builder.listener.onConsentFormClosed(information.getConsentStatus(), false);
        }
    }

    public static class Builder {

        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
