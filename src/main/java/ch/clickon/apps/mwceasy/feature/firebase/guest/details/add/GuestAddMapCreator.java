/*
 * Turns a guest id and entered guest data into the map that is written to storage.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

import java.util.Map;

interface GuestAddMapCreator {
    @NonNull
    Map<String, Object> createMap(@NonNull String guestId, @NonNull GuestEntry entry);
}
