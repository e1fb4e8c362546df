/*
 * Builds a fresh map on each call and lets the shared entry appender fill it, so which keys and
 * values appear is decided entirely by that appender.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;

import java.util.HashMap;
import java.util.Map;

class GuestUpdateMapCreatorImpl implements GuestUpdateMapCreator {
    @NonNull
    private final GuestMapEntryAppender entryAppender;

    GuestUpdateMapCreatorImpl(@NonNull GuestMapEntryAppender entryAppender) {
        this.entryAppender = entryAppender;
    }

    @NonNull
    @Override
    public Map<String, Object> createMap(@NonNull GuestEntry entry) {
        // A new map per call keeps the results of separate saves independent of one another.
        Map<String, Object> guestMap = new HashMap<>();
        entryAppender.appendMap(guestMap, entry);
        return guestMap;
    }
}
