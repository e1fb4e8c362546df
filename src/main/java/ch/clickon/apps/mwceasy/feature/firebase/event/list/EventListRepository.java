/*
 * Model contract for the event list: the query to display, a Boolean stream telling whether it has
 * entries, and a call that stops that stream's listener.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

import rx.Observable;

interface EventListRepository {
    @NonNull
    Query getListQuery();

    @NonNull
    Observable<Boolean> subscribeToListVisibility();
    void unsubscribeFromListVisibility();
}
