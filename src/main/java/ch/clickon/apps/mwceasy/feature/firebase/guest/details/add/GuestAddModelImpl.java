/*
 * Adds a guest by getting a fresh id from the repository, building the write map for it, and
 * passing that map back to the repository.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

import java.util.Map;

import rx.Observable;

class GuestAddModelImpl implements GuestAddModel {
    @NonNull
    private final GuestAddRepository repository;

    @NonNull
    private final GuestAddMapCreator mapCreator;

    GuestAddModelImpl(@NonNull GuestAddRepository repository,
                      @NonNull GuestAddMapCreator mapCreator) {
        this.repository = repository;
        this.mapCreator = mapCreator;
    }

    @NonNull
    @Override
    public Observable<Void> addGuest(@NonNull GuestEntry data) {
        String key = repository.getNewGuestUid();
        Map<String, Object> map = mapCreator.createMap(key, data);
        return repository.add(map);
    }
}
