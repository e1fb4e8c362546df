package ch.clickon.apps.mwceasy.feature.firebase.login;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.user.User;

import com.google.firebase.auth.FirebaseUser;

/**
 * Specify the contract for mapping a [FirebaseUser] instance to a custom data class.
 */
public interface FirebaseUserMapper {

    /**
     * Implementations must return a non-null User for any non-null FirebaseUser.
     */
    @NonNull
    User transformFirebaseUser(@NonNull FirebaseUser user);
}
