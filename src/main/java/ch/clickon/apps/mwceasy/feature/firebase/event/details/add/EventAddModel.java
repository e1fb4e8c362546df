/*
 * Contract for adding an event entry, returning the storage operation as an Observable<Void>.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import rx.Observable;

interface EventAddModel {

    @NonNull
    Observable<Void> addEvent(@NonNull EventEntry entry);
}
