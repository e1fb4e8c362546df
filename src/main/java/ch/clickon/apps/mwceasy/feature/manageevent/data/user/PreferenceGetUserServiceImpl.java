package ch.clickon.apps.mwceasy.feature.manageevent.data.user;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import javax.inject.Inject;

/**
 * This is a synchronous implementation for loading the logged in user.
 * For the moment we only load it from the shared preferences.
 */
@PerActivity
public class PreferenceGetUserServiceImpl implements GetUserService {

    @NonNull
    private final AppUserSettings settings;

    @Inject
    public PreferenceGetUserServiceImpl(@NonNull AppUserSettings settings) {
        this.settings = settings;
    }

    /**
     * The callback runs on the calling thread before this method returns. A null or empty username
     * means no user is logged in, so onUserLoadFailed is called instead.
     */
    @Override
    public void loadUser(@NonNull GetUserServiceCallback callback) {
        User user = settings.getUser();

        if (user.getUsername() != null && !user.getUsername().isEmpty()) {
            callback.onUserLoaded(user);
        } else {
            callback.onUserLoadFailed();
        }
    }
}
