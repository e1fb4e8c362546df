/*
 * Base for login-style models: subclasses parse the reply into a UserResponse and then call
 * storeLoginData. On a success status, storeLoginData saves the returned token and user into
 * AppUserSettings and has the application set up its user database. Caching is turned off. The
 * private getters turn a missing reply into null, so storeLoginData can skip the parts that are
 * absent.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.content.Context;
import android.util.Log;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.data.networking.HttpJsonRequester;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public abstract class AbstractUserDataModel extends AbstractDataModel {

    private static final String TAG = AbstractUserDataModel.class.getSimpleName();

    public AbstractUserDataModel(Context context) {
        super(context, HttpJsonRequester.NO_CACHE);
    }


    protected void parseResponse(JsonObject rootObject) {
        // Overwrites the shared response field, so the status getters of AbstractDataModel read
        // this reply too.
        response = gson.fromJson(rootObject, UserResponse.class);
    }

    public UserResponse getUserResponse() {
        // The cast holds because parseResponse is the only place in this class that sets response;
        // before any parse this returns null.
        return (UserResponse) response;
    }

    protected void storeLoginData() {
        // Nothing is stored unless the status equals the inherited success code; a missing reply
        // gives 0 and is skipped.
        if(getStatusCode() == STATUS_CODE_SUCCESS) {
            final AppUserSettings appUserSettings = new AppUserSettings(context);

            final String sessionId = getSessionId();
            if(sessionId != null) {
                // A reply without a token keeps the session id that was stored before.
                appUserSettings.setSessionId(sessionId);
            }

            final User user = getUser();
            if(user != null) {
                appUserSettings.setUser(user);

                final EventsApp app = (EventsApp) context.getApplicationContext();
                // Runs after setUser and only when the reply contained a user.
                app.initUserDB();
            }
        }
    }


    private String getSessionId() {
        try {
            // When nothing has been parsed, getUserResponse() returns null and this dereference
            // throws; the exception is logged and turned into null.
            return getUserResponse().getSessionId();
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while getting sessionId");
            return null;
        }
    }

    private User getUser() {
        try {
            return getUserResponse().getUser();
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while getting User");
            return null;
        }
    }

    public class UserResponse extends BaseResponse {

        @SerializedName("token")
        private String sessionId;

        @SerializedName("User")
        private User user;

        public String getSessionId() {
            return sessionId;
        }

        public User getUser() {
            return user;
        }
    }
}
