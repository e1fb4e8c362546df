/*
 * Converts a GuestDto into a Guest domain object.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;

public interface GuestDtoMapper {
    @NonNull
    Guest transformDtoToGuest(@NonNull GuestDto dto);
}
