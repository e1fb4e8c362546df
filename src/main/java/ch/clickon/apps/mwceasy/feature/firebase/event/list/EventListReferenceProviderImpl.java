/*
 * Builds Firebase Realtime Database queries over the root's "events" node, using the authenticated
 * user's uid to narrow the list to events shared with that user.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import com.google.firebase.database.Query;

class EventListReferenceProviderImpl implements EventListReferenceProvider {
    @NonNull
    private final BaseReferenceProvider refProvider;

    @NonNull
    private final AuthProvider authProvider;

    EventListReferenceProviderImpl(@NonNull BaseReferenceProvider refProvider,
                                   @NonNull AuthProvider authProvider) {
        this.refProvider = refProvider;
        this.authProvider = authProvider;
    }

    @Override
    public @NonNull Query getAllEventsListQuery() {
        return refProvider.getRootReference().child("events");
    }

    @Override
    public @NonNull Query getUserEventsListQuery() {
        String uid = authProvider.getAuthenticatedUser().getUid();
        // Matches events whose sharedWith map holds the uid set to true; e.g. uid abc selects
        // events where sharedWith/abc equals true. A null user at this point would throw
        // NullPointerException.
        return getAllEventsListQuery().orderByChild("sharedWith/" + uid).equalTo(true);
    }
}
