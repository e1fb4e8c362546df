/*
 * Copies the name, company, image and salutation straight from a GuestDto into a new GuestEntry.
 * The DTO's status is converted into a checked-in flag through the status parser.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestDto;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

class GuestEntryMapperImpl implements GuestEntryMapper {

    @NonNull
    private final GuestStatusParser statusParser;

    GuestEntryMapperImpl(@NonNull GuestStatusParser statusParser) {
        this.statusParser = statusParser;
    }

    @NonNull
    @Override
    public GuestEntry transformGuestDtoToEntry(@NonNull GuestDto guestDto) {
        GuestEntry data = new GuestEntry();

        data.setFirstName(guestDto.getFirstName());
        data.setLastName(guestDto.getLastName());
        data.setCompany(guestDto.getCompany());
        data.setImageUrl(guestDto.getImage());
        data.setSalutation(guestDto.getSalutation());
        // Status is the only value that is not copied as it is. GuestMapEntryAppenderImpl applies
        // the reverse conversion when writing.
        data.setCheckedIn(statusParser.getIsCheckedIn(guestDto.getStatus()));

        return data;
    }
}
