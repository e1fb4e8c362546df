/*
 * Answers both queries from the current user of the default FirebaseAuth instance.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import android.support.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

class AuthProviderImpl implements AuthProvider {

    AuthProviderImpl() {}

    @Override
    public boolean isUserAuthenticated() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    @Override
    @NonNull
    public FirebaseUser getAuthenticatedUser() {
        // Reading the user once keeps the check and the returned value on the same instance; with
        // nobody signed in, the method throws instead of returning null.
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            throw new UserNotAuthenticatedException();
        }
        return user;
    }
}
