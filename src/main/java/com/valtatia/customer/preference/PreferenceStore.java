package com.valtatia.customer.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide wrapper around the "com.valtatia.customer" private preferences file.
 */
public class PreferenceStore {

    private static PreferenceStore instance = null;
    private static SharedPreferences preferences = null;

    /**
     * Constructor.
     *
     * @param context Context.
     */
    private PreferenceStore(Context context) {
        // The application context is used so the singleton never holds on to the Activity that
        // first created it.
        preferences = context.getApplicationContext()
                .getSharedPreferences("com.valtatia.customer", Context.MODE_PRIVATE);
    }

    /**
     * Singleton method.
     *
     * @param context Context.
     * @return Instance.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * return Preference.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * @return String value of key.
     */
    public String getString(final String key) {
        return preferences.getString(key, null);
    }

    /**
     * write pair into preference.
     *
     * @param dropdown Preferences to write into.
     * @param key      Key.
     * @param value    Value.
     */
    public void writeValue(SharedPreferences dropdown, final String key, final Object value) {
        if (value instanceof String) {
            SharedPreferences.Editor editor = dropdown.edit();
            editor.putString(key, (String) value);
            editor.commit();
        } else if (value instanceof Boolean) {
            SharedPreferences.Editor editor = dropdown.edit();
            editor.putBoolean(key, (Boolean) value);
            editor.commit();
        } else if (value instanceof Integer) {
            SharedPreferences.Editor editor = dropdown.edit();
            editor.putInt(key, (Integer) value);
            editor.commit();
        } else if (value instanceof Long) {
            SharedPreferences.Editor editor = dropdown.edit();
            editor.putLong(key, (Long) value);
            editor.commit();
        }
    }

    /**
     * as same as writeValue.
     */
    public void setValue(String key, Object value) {
        writeValue(preferences, key, value);
    }

    public void put(String key, Object value) {
        setValue(key, value);
    }

    /**
     * @return Boolean value of key.
     */
    public Boolean getBoolean(final String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * @return Integer value of key.
     */
    public int getInt(final String key) {
        // Returns -1 when the key is absent. Callers such as CenterFragment rely on this to detect
        // that no user is logged in.
        return preferences.getInt(key, -1);
    }

    /**
     * @return Long value of key.
     */
    public long getLong(final String key) {
        return preferences.getLong(key, -1L);
    }
}
