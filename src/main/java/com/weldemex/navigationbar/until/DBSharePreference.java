/*
 * Wraps the private SharedPreferences file "navigation_bar" with int and boolean getters and
 * setters. Writes use apply(), so they are in memory at once and reach disk later.
 */
package com.weldemex.navigationbar.until;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store. An int that was never stored reads -1, a boolean false.
 */
public class DBSharePreference {
    private final SharedPreferences preferences;

    public DBSharePreference(Context context) {
        preferences = context.getSharedPreferences("navigation_bar", Context.MODE_PRIVATE);
    }

    public int getIntItem(String key) {
        // Callers read -1 as unset, so a stored -1 cannot be told apart from no value.
        return preferences.getInt(key, -1);
    }

    public void addIntItem(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolItem(String key) {
        return preferences.getBoolean(key, false);
    }

    public void addBoolItem(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
