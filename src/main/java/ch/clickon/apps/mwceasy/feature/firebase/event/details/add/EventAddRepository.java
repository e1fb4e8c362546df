package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import java.util.Map;

import rx.Observable;

/**
 * Interface of the repository to work with events on the database
 */
interface EventAddRepository {

    /**
     * Emits Void, so callers act on completion or error, not on items.
     */
    @NonNull Observable<Void> addEvent(@NonNull Map<String, Object> event);

    /**
     * Gives an id for an event not yet written.
     */
    @NonNull String getNewEventUid();
}
