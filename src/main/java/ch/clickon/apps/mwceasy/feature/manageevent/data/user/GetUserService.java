package ch.clickon.apps.mwceasy.feature.manageevent.data.user;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.entities.User;

/**
 * Manage event api interface for loading user.
 * <p/>
 * The service will return the result through the passed in callback.
 */
public interface GetUserService {

    /**
     * Callback for GetUserService service.
     */
    interface GetUserServiceCallback {

        /**
         * Called once a user has been loaded.
         * @param user the loaded user.
         */
        void onUserLoaded(@NonNull User user);

        /**
         * Called in any failure case.
         */
        void onUserLoadFailed();
    }

    /**
     * Load user synchronously
     * @param callback receives the result. Must not be null.
     */
    void loadUser(@NonNull GetUserServiceCallback callback);
}
