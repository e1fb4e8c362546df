package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import java.util.Map;

import rx.Observable;

/**
 * Communicates with Firebase to add a new entry
 */
interface GuestAddRepository {

    // adds a new guest to the firebase server
    @NonNull
    Observable<Void> add(@NonNull Map<String, Object> visitorMap);

    // retrieves a new ID for a new entry
    @NonNull
    String getNewGuestUid();
}
