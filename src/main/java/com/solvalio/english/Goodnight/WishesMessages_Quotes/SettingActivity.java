/*
 * Builds a settings screen with a banner ad and two toggles. The first toggle switches between
 * personalized and non-personalized ads. The second shows the stored "ld_home" flag. The consent
 * switch, the consent form's completion and the startup read of the saved status all end in
 * updateConsent. That one method keeps the switch, the label, AppConstants.consentStatus, the
 * saved ConsentInformation status and the AdManager consent values in step. The "ld_home" row is
 * hidden when AppConstants.isUpdateAvailable is set; otherwise its changes go to
 * SettingToggleListener.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.ConsentFormCallback;
import app.ads.ConsentFormManager;
import app.ads.PreferenceStore;
import app.ui.gallery.SettingToggleListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

public class SettingActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public LinearLayout homeLayout;
    public Switch ldHomeSwitch;
    public TextView ldHomeText;

    public AdManager adManager;

    public LinearLayout consentLayout;
    public TextView consentAdTypeText;
    public Switch consentSwitch;
    /**
     * Loaded again on every tap of the consent row; its completion maps the stored consent string
     * back to a status.
     */
    public ConsentFormManager consentForm;

    /**
     * Read only to set the initial state of the "ld_home" switch.
     */
    public PreferenceStore settingsPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        settingsPrefs = new PreferenceStore(this);
        adManager = new AdManager(this);

        adManager.setTransparentStatusBar(getWindow());
        adManager.setRtlLayout(getWindow());

        LinearLayout adView = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(adView, fl_adplaceholder);

        toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle(getString(R.string.menu_settings));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // When the form completes, only the exact string "NON_PERSONALIZED" keeps non-personalized
        // ads; any other string value turns personalized ads on.
        consentForm = new ConsentFormManager(this, new ConsentFormCallback() {
            @Override
            public void onComplete() {
                SettingActivity.applyConsentStatus(SettingActivity.this, AppConstants.consentStatus.equals("NON_PERSONALIZED")
                        ? ConsentStatus.NON_PERSONALIZED : ConsentStatus.PERSONALIZED);
            }
        });

        consentLayout = findViewById(R.id.ll_consent);
        consentSwitch = findViewById(R.id.switch_consent);
        consentAdTypeText = findViewById(R.id.text_consent_adtype);

        ConsentInformation consentInformation = ConsentInformation.d(this);
        // Runs before the switch listener is attached, so the initial setChecked does not call
        // back into updateConsent. Only NON_PERSONALIZED unchecks the switch; UNKNOWN is applied
        // as PERSONALIZED.
        updateConsent(consentInformation.b());

        // updateConsent calls setChecked with the state the switch already has, so this listener
        // is not fired a second time.
        consentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("aaa-consent", "" + isChecked);
                SettingActivity.applyConsentStatus(SettingActivity.this, isChecked ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
            }
        });

        consentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consentForm.loadConsentForm();
            }
        });

        homeLayout = findViewById(R.id.ll_home);
        final boolean showBanner = AppConstants.showBanner;
        // When an update is flagged the row is hidden, and ldHomeSwitch and ldHomeText stay null.
        if (AppConstants.isUpdateAvailable) {
            homeLayout.setVisibility(View.GONE);
        } else {
            ldHomeSwitch = findViewById(R.id.switch_ld_home);
            // Defaults to true when "ld_home" has never been saved. The label below reflects only
            // this initial state; later toggles are handled by SettingToggleListener.
            ldHomeSwitch.setChecked(settingsPrefs.preferences.getBoolean("ld_home", true));

            ldHomeText = findViewById(R.id.text_ld_home);
            if (ldHomeSwitch.isChecked()) {
                ldHomeText.setText("Turn ON");
                ldHomeText.setTextColor(getResources().getColor(R.color.fbutton_color_green_sea));
            } else {
                ldHomeText.setText("Turn OFF");
                ldHomeText.setTextColor(getResources().getColor(R.color.red));
            }
            ldHomeSwitch.setOnCheckedChangeListener(new SettingToggleListener(this));
        }
    }

    /**
     * Applies one consent choice to every place at once. NON_PERSONALIZED gives an unchecked
     * switch, a red label, the string "NON_PERSONALIZED" and ad consent "0"/false. Every other
     * status, UNKNOWN included, gives a checked switch, a green label, "PERSONALIZED" and
     * "1"/true. The status is also saved through ConsentInformation with the tag "programmatic".
     */
    public final void updateConsent(ConsentStatus consentStatus) {
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            consentSwitch.setChecked(false);
            consentAdTypeText.setText("Show Non-Personalized Ads");
            consentAdTypeText.setTextColor(getResources().getColor(R.color.red));
            AppConstants.consentStatus = "NON_PERSONALIZED";
            ConsentInformation.d(this).i(ConsentStatus.NON_PERSONALIZED, "programmatic");
            adManager.applyConsentString("0");
            adManager.setGdprConsent(false);
        } else {
            consentSwitch.setChecked(true);
            consentAdTypeText.setText("Show Personalized Ads");
            consentAdTypeText.setTextColor(getResources().getColor(R.color.fbutton_color_green_sea));
            AppConstants.consentStatus = "PERSONALIZED";
            ConsentInformation.d(this).i(ConsentStatus.PERSONALIZED, "programmatic");
            adManager.applyConsentString("1");
            adManager.setGdprConsent(true);
        }
    }

    /**
     * Static entry point used by the anonymous listeners; it only forwards to updateConsent.
     */
    public static void applyConsentStatus(SettingActivity activity, ConsentStatus consentStatus) {
        activity.updateConsent(consentStatus);
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by going back; any other item falls through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
