/*
 * Gives access to a Firebase Realtime Database and to a reference to its root node.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import android.support.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public interface BaseReferenceProvider {
    @NonNull
    FirebaseDatabase getDatabase();

    @NonNull
    DatabaseReference getRootReference();
}
