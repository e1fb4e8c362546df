/*
 * Persists the login session and the user's profile as string preferences, one key per User field.
 * Login state depends only on the session id. resetUser clears the session, remembers the last
 * username under a separate key and then blanks every profile key. getUser builds a new User from
 * the stored values each time it is called, passing an empty string as the default for every
 * field.
 */
package ch.clickon.apps.mwceasy;

import android.content.Context;
import android.content.SharedPreferences;

import ch.clickon.apps.mwceasy.data.entities.User;

public class AppUserSettings extends AbstractAppSettings {

    /*==============================================================================================
    property definitions for the preferences
    ==============================================================================================*/

    private static final String PREF_SESSION_ID = "session_id";
    private static final String PREF_PREV_USER_USERNAME = "prev_user_username";

    private static final String PREF_USER_ID = "user_id";
    private static final String PREF_USER_USERNAME = "user_username";
    private static final String PREF_USER_TITLE = "user_title";
    private static final String PREF_USER_FIRST_NAME = "user_first_name";
    private static final String PREF_USER_LAST_NAME = "user_last_name";
    private static final String PREF_USER_PHONE = "user_phone";
    private static final String PREF_USER_AVATAR = "user_avatar";
    private static final String PREF_USER_SALUTATION = "user_salutation";

    public AppUserSettings(Context context) {
        super(context);
    }

    public void setSessionId(String sessionId) {
        setStringPref(PREF_SESSION_ID, sessionId);
    }

    public String getSessionId() {
        return getStringPref(PREF_SESSION_ID);
    }

    /**
     * True for any non-null stored session id, including an empty string; only null counts as
     * logged out.
     */
    public boolean isUserLoggedIn() {
        return getSessionId() != null;
    }

    public void resetUser() {
        setSessionId(null);

        User user = getUser();

        if (user != null) {
            // The username is saved before the profile keys are cleared, so getPrevUserUsername
            // still returns it after the reset.
            setPrevUserUsername(user.getUsername());

            // Each of the eight profile keys written by setUser is overwritten with null here.
            setStringPref(PREF_USER_ID, null);
            setStringPref(PREF_USER_USERNAME, null);
            setStringPref(PREF_USER_TITLE, null);
            setStringPref(PREF_USER_FIRST_NAME, null);
            setStringPref(PREF_USER_LAST_NAME, null);
            setStringPref(PREF_USER_PHONE, null);
            setStringPref(PREF_USER_AVATAR, null);
            setStringPref(PREF_USER_SALUTATION, null);
        }
    }

    /**
     * The user must be non-null. The fields written here must stay aligned with the constructor
     * argument order used in getUser, or values would be read back into the wrong fields.
     */
    public void setUser(User user) {
        setStringPref(PREF_USER_ID, user.getId());
        setStringPref(PREF_USER_USERNAME, user.getUsername());
        setStringPref(PREF_USER_TITLE, user.getTitle());
        setStringPref(PREF_USER_FIRST_NAME, user.getFirstName());
        setStringPref(PREF_USER_LAST_NAME, user.getLastName());
        setStringPref(PREF_USER_PHONE, user.getPhone());
        setStringPref(PREF_USER_AVATAR, user.getAvatar());
        setStringPref(PREF_USER_SALUTATION, user.getSalutation());
    }

    public User getUser() {
        return new User(
                getStringPref(PREF_USER_ID, ""),
                getStringPref(PREF_USER_USERNAME, ""),
                getStringPref(PREF_USER_TITLE, ""),
                getStringPref(PREF_USER_FIRST_NAME, ""),
                getStringPref(PREF_USER_LAST_NAME, ""),
                getStringPref(PREF_USER_PHONE, ""),
                getStringPref(PREF_USER_AVATAR, ""),
                getStringPref(PREF_USER_SALUTATION, "")
        );
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new username.
     */
    public void setPrevUserUsername(String username) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_PREV_USER_USERNAME, username);
        editor.apply();
    }

    public String getPrevUserUsername() {
        return preferences.getString(PREF_PREV_USER_USERNAME, "");
    }
}
