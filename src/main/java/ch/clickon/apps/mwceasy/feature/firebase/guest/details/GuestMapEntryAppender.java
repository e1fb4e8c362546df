/*
 * Writes the values of a guest entry into a map the caller supplies, keyed by field name.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.support.annotation.NonNull;

import java.util.Map;

public interface GuestMapEntryAppender {

    void appendMap(@NonNull Map<String, Object> firebaseMap, @NonNull GuestEntry guestEntry);
}
