/*
 * Turns a new event id and its entry into the nested map handed to the repository, keyed by that
 * id.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import java.util.Map;

interface EventAddMapCreator {

    @NonNull
    Map<String, Object> createMap(@NonNull String eventId, @NonNull EventEntry eventEntry);
}
