/*
 * Adds an event in three steps: it asks the repository for a fresh id, builds the keyed map with
 * the map creator, and passes that map to the repository's addEvent.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import java.util.Map;

import rx.Observable;

class EventAddModelImpl implements EventAddModel {

    @NonNull
    private final EventAddRepository repository;
    @NonNull
    private final EventAddMapCreator mapCreator;

    EventAddModelImpl(@NonNull EventAddRepository repository, @NonNull EventAddMapCreator mapCreator) {
        this.repository = repository;
        this.mapCreator = mapCreator;
    }

    @NonNull
    @Override
    public Observable<Void> addEvent(@NonNull EventEntry entry) {
        // The id is obtained before the map is built, because the creator stores it both as the
        // outer key and as the uid field.
        String key = repository.getNewEventUid();
        Map<String, Object> eventMap = mapCreator.createMap(key, entry);
        return repository.addEvent(eventMap);
    }
}
