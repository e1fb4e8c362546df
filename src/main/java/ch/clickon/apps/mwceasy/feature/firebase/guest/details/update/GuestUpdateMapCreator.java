/*
 * Contract for turning an edited guest entry into the key-value map that the model hands to the
 * repository update.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

import java.util.Map;

interface GuestUpdateMapCreator {

    @NonNull
    Map<String, Object> createMap(@NonNull GuestEntry data);
}
