/*
 * Opens the app-private "setting" preferences once and exposes them for callers to read and edit
 * directly.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "setting" preferences file.
 */
public class PreferenceStore {

    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }
}
