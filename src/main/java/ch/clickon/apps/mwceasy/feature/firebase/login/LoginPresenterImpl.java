/*
 * Drives the login screen. At start it skips straight to home when a user is already
 * authenticated, and a sign-in click asks the view to begin the sign-in flow. Once sign-in
 * completes it saves the user and then navigates home. Its four collaborators are fixed at
 * construction and never reassigned.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.user.User;
import ch.clickon.apps.mwceasy.feature.firebase.user.UserReferenceProvider;

import com.google.firebase.auth.FirebaseUser;

/**
 * An implementation of [LoginPresenter] that stores the signed-in user and navigates to the
 * home page of the app.
 */
public class LoginPresenterImpl implements LoginPresenter {

    @NonNull
    private final LoginView view;
    @NonNull
    private final AuthProvider authProvider;
    @NonNull
    private final UserReferenceProvider referenceProvider;
    @NonNull
    private final FirebaseUserMapper userMapper;

    public LoginPresenterImpl(@NonNull LoginView view,
                       @NonNull AuthProvider authProvider,
                       @NonNull UserReferenceProvider referenceProvider,
                       @NonNull FirebaseUserMapper userMapper) {
        this.view = view;
        this.authProvider = authProvider;
        this.referenceProvider = referenceProvider;
        this.userMapper = userMapper;
    }

    @Override
    public void initialize() {
        // If the user is already authenticated, navigate to the home screen.
        if (authProvider.isUserAuthenticated()) {
            view.navigateToHome();
        }
    }

    @Override
    public void singInClick() {
        view.startSignInFlow();
    }

    @Override
    public void signedIn() {
        // getAuthenticatedUser must return a non-null user by now, because storeUser and the
        // mapper both require one; the write is issued before navigation.
        storeUser(authProvider.getAuthenticatedUser());
        view.navigateToHome();
    }

    private void storeUser(@NonNull FirebaseUser firebaseUser) {
        User user = userMapper.transformFirebaseUser(firebaseUser);
        // The mapped User is written whole at users/<uid> via setValue, replacing whatever was
        // stored there for that uid.
        referenceProvider.getUserReference(user.getUid()).setValue(user);
    }
}
