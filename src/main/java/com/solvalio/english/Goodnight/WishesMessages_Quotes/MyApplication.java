/*
 * Sets up process-wide libraries once at startup: MultiDex, the ViewPump font interceptor that the
 * activities' attachBaseContext wrappers rely on, Firebase Analytics, the StrictMode VM policy,
 * the bundled database and Fresco.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import app.ads.DatabaseHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.IOException;

public class MyApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install comes after super.attachBaseContext so the base context exists when the
        // secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Views get fonts/poppins_med.ttf from assets by default; a view's fontPath attribute
        // overrides it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/poppins_med.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Called only for its side effect of creating the analytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is built with no detections enabled and replaces the process's current VM
        // policy.
        StrictMode.setVmPolicy(builder.build());

        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        // An IOException is printed and startup goes on regardless.
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Fresco must be initialized before any drawee view is inflated.
        Fresco.initialize(this);

    }
}
