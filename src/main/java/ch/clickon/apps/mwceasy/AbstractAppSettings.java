/*
 * Wraps the app's default SharedPreferences so subclasses read and write typed values by key.
 * Every setter goes through edit() and apply(), so the write is queued and the call returns before
 * the value reaches disk.
 */
package ch.clickon.apps.mwceasy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base of the settings classes: typed access to the app's default SharedPreferences. Writing a
 * null string removes the key, so the getters return their default again.
 */
public abstract class AbstractAppSettings {

    protected final SharedPreferences preferences;

    public AbstractAppSettings(Context context) {
        // Each instance built from any context of this app gets the same default preferences file,
        // so subclasses see each other's keys.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected String getStringPref(String key) {
        return getStringPref(key, null);
    }

    protected String getStringPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    protected void setStringPref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    protected int getIntPref(String key) {
        // A missing key reads as 0, which the caller can't tell apart from a stored 0.
        return getIntPref(key, 0);
    }

    protected int getIntPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    protected void setIntPref(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    protected boolean getBooleanPref(String key) {
        return preferences.getBoolean(key, false);
    }

    protected void setBooleanPref(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
