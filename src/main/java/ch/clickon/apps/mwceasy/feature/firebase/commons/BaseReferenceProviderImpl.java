/*
 * Both methods use the default FirebaseDatabase instance.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import android.support.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class BaseReferenceProviderImpl implements BaseReferenceProvider {

    @Override
    @NonNull
    public FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @Override
    @NonNull
    public DatabaseReference getRootReference() {
        // Calling getReference with no path gives a reference to the database root.
        return getDatabase().getReference();
    }
}
