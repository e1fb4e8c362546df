package ch.clickon.apps.mwceasy.feature.firebase.user;

import android.support.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;

/**
 * Specify the contract for any class that provides a reference for a user.
 */
public interface UserReferenceProvider {

    /**
     * Returns the database node that holds the record for the given user id.
     */
    @NonNull
    DatabaseReference getUserReference(@NonNull String id);
}
