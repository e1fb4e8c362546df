/*
 * Converts a guest record from the data layer into the editable entry shown on the details screen.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestDto;

public interface GuestEntryMapper {

    @NonNull
    GuestEntry transformGuestDtoToEntry(@NonNull GuestDto guestDto);
}
