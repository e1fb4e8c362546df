/*
 * Builds the write map for a new guest. It nests the guest's fields under the guest id and
 * delegates the entry fields to the shared map entry appender.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class GuestAddMapCreatorImpl implements GuestAddMapCreator {
    @NonNull
    private final GuestMapEntryAppender entryAppender;

    GuestAddMapCreatorImpl(@NonNull GuestMapEntryAppender entryAppender) {
        this.entryAppender = entryAppender;
    }

    @NonNull
    @Override
    public Map<String, Object> createMap(@NonNull String guestId, @NonNull GuestEntry entry) {
        // Example: with guestId "g1", the result is {"g1": {"uid": "g1", plus whatever fields the
        // appender adds from entry}}.
        Map<String, Object> guestMap = new HashMap<>();

        // Written first, so a "uid" key added by the appender would replace this one.
        guestMap.put("uid", guestId);

        entryAppender.appendMap(guestMap, entry);

        // The outer map is an immutable single-entry map; only the inner HashMap can change
        // afterwards.
        return Collections.singletonMap(guestId, guestMap);
    }
}
