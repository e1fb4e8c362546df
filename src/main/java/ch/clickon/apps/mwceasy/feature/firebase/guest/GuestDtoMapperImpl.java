/*
 * Builds a Guest from a GuestDto by copying the names and company and turning the numeric status
 * into a checked-in flag through the injected parser.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;

class GuestDtoMapperImpl implements GuestDtoMapper {
    @NonNull
    private final GuestStatusParser statusParser;

    GuestDtoMapperImpl(@NonNull GuestStatusParser statusParser) {
        this.statusParser = statusParser;
    }

    @Override
    public @NonNull Guest transformDtoToGuest(@NonNull GuestDto dto) {
        // A Guest cannot be built without a uid, so this fails with MalformedGuestException; no
        // other field is checked here.
        if (dto.getUid() == null) {
            throw new MalformedGuestException();
        }

        Guest guest = new Guest(dto.getUid());
        guest.setFirstName(dto.getFirstName());
        guest.setLastName(dto.getLastName());
        guest.setCompany(dto.getCompany());
        guest.setCheckedIn(statusParser.getIsCheckedIn(dto.getStatus()));

        return guest;
    }
}
