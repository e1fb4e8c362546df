/*
 * Copies a signed-in Firebase account into the app's User model: the uid becomes the constructor
 * key, while email, display name and photo URL are set afterwards and may be null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.user.User;

import com.google.firebase.auth.FirebaseUser;

public class FirebaseUserMapperImpl implements FirebaseUserMapper {

    @Override
    @NonNull
    public User transformFirebaseUser(@NonNull FirebaseUser firebaseUser) {
        User user = new User(firebaseUser.getUid());
        user.setEmail(firebaseUser.getEmail());
        user.setDisplayName(firebaseUser.getDisplayName());
        user.setPhotoUri(firebaseUser.getPhotoUrl());
        return user;
    }
}
