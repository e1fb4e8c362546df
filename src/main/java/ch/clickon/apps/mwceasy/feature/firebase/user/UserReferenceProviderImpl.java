/*
 * Locates a user's record under the database root at users/<id>; for id "u42" the returned
 * reference points at users/u42.
 */
package ch.clickon.apps.mwceasy.feature.firebase.user;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProviderImpl;

import com.google.firebase.database.DatabaseReference;

public class UserReferenceProviderImpl extends BaseReferenceProviderImpl implements UserReferenceProvider {

    @NonNull
    @Override
    public DatabaseReference getUserReference(@NonNull String id) {
        return getRootReference().child("users").child(id);
    }
}
