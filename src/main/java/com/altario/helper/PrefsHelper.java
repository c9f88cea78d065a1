/*
 * Thin wrapper over one private SharedPreferences file. A new wrapper is made per getPrefs call,
 * but each one still reaches the same stored values, since Android shares the preferences object
 * per name.
 */
package com.altario.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的 SharedPreferences 存储
 */
public final class PrefsHelper {

    private static final String PREFS_NAME = "altario_sdk";

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getPrefs(Context context) {
        return new PrefsHelper(context);
    }

    /**
     * @param defValue 可省略的默认值，省略时为 null
     */
    public String getString(String key, String... defValue) {
        // Only the first default is used and any extra ones are ignored; with none, a missing key
        // gives null.
        return prefs.getString(key, defValue.length > 0 ? defValue[0] : null);
    }

    public void putString(String key, String value) {
        // apply() changes memory at once and writes to disk later.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
