// Stand-in for MoPub's SDK entry point (not served here): initializeSdk makes the personal-info
// manager for this app run and tells its listener, on the main thread, that initialization
// finished. No network.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    private static PersonalInfoManager personalInfoManager;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        synchronized (MoPub.class) {
            personalInfoManager = new PersonalInfoManager(context);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationFinished();
                }
            });
        }
    }

    /** Null until initializeSdk has run, as with the real SDK. */
    public static synchronized PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
