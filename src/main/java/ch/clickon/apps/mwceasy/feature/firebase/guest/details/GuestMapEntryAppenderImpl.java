/*
 * Puts a guest entry's fields into the given map under fixed keys. It overwrites any existing
 * values for those keys and leaves other keys alone. The check-in flag goes back through the
 * status parser to a status value.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

import java.util.Map;

class GuestMapEntryAppenderImpl implements GuestMapEntryAppender {

    @NonNull
    private final GuestStatusParser statusParser;

    GuestMapEntryAppenderImpl(@NonNull GuestStatusParser statusParser) {
        this.statusParser = statusParser;
    }

    @Override
    public void appendMap(@NonNull Map<String, Object> firebaseMap, @NonNull GuestEntry guestEntry) {
        firebaseMap.put("firstName", guestEntry.getFirstName());
        firebaseMap.put("lastName", guestEntry.getLastName());
        firebaseMap.put("company", guestEntry.getCompany());
        firebaseMap.put("status", statusParser.getStatus(guestEntry.isCheckedIn()));
        // These two keys get the same constant values on every call, whatever guestEntry holds.
        firebaseMap.put("salutation", 1);
        firebaseMap.put("image", "http://images.example/albums/guest/thumbs-up-400x400.jpg");
    }
}
