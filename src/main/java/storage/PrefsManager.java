package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences file shared by every screen. Writes are applied at
 * once to the in-memory copy and saved in the background.
 */
public class PrefsManager {
    private static PrefsManager instance;

    private final Context appContext;
    public final SharedPreferences preferences;

    private PrefsManager(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("clock_settings", Context.MODE_PRIVATE);
    }

    // One instance per application context (a new one only when the application is new).
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    // Colour pickers save their colour name or hex value under the given key.
    public void save(String key, String value) {
        putString(key, value);
    }
}
