/*
 * Supplies the two Firebase queries the event list reads: every event, and only the events shared
 * with the signed-in user.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

interface EventListReferenceProvider {
    @NonNull Query getAllEventsListQuery();
    @NonNull Query getUserEventsListQuery();
}
