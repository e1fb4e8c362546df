/*
 * Wraps the shared preferences store with typed getters and setters, one preference key per value.
 * Each setter writes its key through the inherited helpers, and each getter reads the same key
 * back. Getters that pass an explicit default return that default until the matching setter has
 * run. No call order is required between the accessors.
 */
package ch.clickon.apps.mwceasy;

import android.content.Context;

/**
 * App-wide preferences: list encoding and sort positions, the GCM registration data and whether
 * the walkthrough was shown.
 */
public class AppSettings extends AbstractAppSettings {

    /*==============================================================================================
    property definitions for the preferences
    ==============================================================================================*/

    private static final String PREF_ENCODING_POSITION = "encoding_position";
    private static final String PREF_SORT_POSITION = "sort_position";
    private static final String GCM_REGISTRATION_ID = "gcm_registration_id";
    private static final String GCM_REGISTRATION_VERSION = "gcm_registration_version";
    private static final String GCM_REGISTRATION_USER_ID = "gcm_registration_user_id";
    private static final String PREF_DEMO_SHOWN = "demo_shown";

    public AppSettings(Context context) {
        super(context);
    }

    public void setEncodingPosition(int encodingPosition) {
        setIntPref(PREF_ENCODING_POSITION, encodingPosition);
    }

    public int getEncodingPosition() {
        // Returns 0 when no encoding position has been stored yet, so the first entry is used by
        // default.
        return getIntPref(PREF_ENCODING_POSITION, 0);
    }

    public void setSortPosition(int sortPosition) {
        setIntPref(PREF_SORT_POSITION, sortPosition);
    }

    public int getSortPosition() {
        return getIntPref(PREF_SORT_POSITION);
    }

    public void setGcmRegistrationId(String registrationId) {
        setStringPref(GCM_REGISTRATION_ID, registrationId);
    }

    public String getGcmRegistrationId() {
        // Returns an empty string rather than null when no registration id is stored, so callers
        // can check isEmpty() without a null check.
        return getStringPref(GCM_REGISTRATION_ID, "");
    }

    public void setGcmRegistrationVersion(int version) {
        setIntPref(GCM_REGISTRATION_VERSION, version);
    }

    public int getGcmRegistrationVersion() {
        // Reads the store directly with Integer.MIN_VALUE as the default, so a version that was
        // never stored stays distinguishable from any ordinary stored version number.
        return preferences.getInt(GCM_REGISTRATION_VERSION, Integer.MIN_VALUE);
    }

    public void setGcmRegistrationUserId(String userId) {
        setStringPref(GCM_REGISTRATION_USER_ID, userId);
    }

    public String getGcmRegistrationUserId() {
        // Reads the store directly instead of through a helper, and yields an empty string when no
        // user id has been saved.
        return preferences.getString(GCM_REGISTRATION_USER_ID, "");
    }

    public void setDemoShown(boolean demoShown) {
        setBooleanPref(PREF_DEMO_SHOWN, demoShown);
    }

    public boolean isDemoShown() {
        return getBooleanPref(PREF_DEMO_SHOWN);
    }
}
