/*
 * Reports whether a Firebase user is signed in and returns that user.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import android.support.annotation.NonNull;

import com.google.firebase.auth.FirebaseUser;

public interface AuthProvider {
    boolean isUserAuthenticated();
    @NonNull FirebaseUser getAuthenticatedUser();
}
