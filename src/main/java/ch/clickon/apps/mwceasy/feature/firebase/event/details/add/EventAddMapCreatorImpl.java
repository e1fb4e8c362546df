/*
 * Builds the record for a new event. The record holds the event id, the current user as owner, a
 * sharedWith map containing that user, and the fields the EventMapEntryAppender adds. The record
 * is wrapped in a single-entry map keyed by the event id.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventMapEntryAppender;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class EventAddMapCreatorImpl implements EventAddMapCreator {

    @NonNull
    private final EventMapEntryAppender entryAppender;
    @NonNull
    private final AuthProvider authProvider;

    EventAddMapCreatorImpl(@NonNull EventMapEntryAppender entryAppender,
                           @NonNull AuthProvider authProvider) {
        this.entryAppender = entryAppender;
        this.authProvider = authProvider;
    }

    @NonNull
    @Override
    public Map<String, Object> createMap(@NonNull String eventId, @NonNull EventEntry eventEntry) {
        // Requires a signed-in user; the uid serves both as owner and as the only sharedWith key.
        String userUid = authProvider.getAuthenticatedUser().getUid();
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("uid", eventId);
        eventMap.put("owner", userUid);
        eventMap.put("sharedWith", getSharedWithMap(userUid));
        // The appender runs last, so any key it writes replaces one of the three set above.
        entryAppender.appendMap(eventMap, eventEntry);
        // For id "e1" and user "u1" the result is {e1={uid=e1, owner=u1, sharedWith={u1=true},
        // title=...}}; the outer map cannot be modified.
        return Collections.singletonMap(eventId, eventMap);
    }

    @NonNull
    private Map<String, Boolean> getSharedWithMap(String userUid) {
        Map<String, Boolean> sharedWith = new HashMap<>();
        sharedWith.put(userUid, true);
        return sharedWith;
    }
}
