/*
 * Database access for a single guest: a live value stream with explicit listener removal, the
 * guest's key, and partial update and delete operations that signal completion.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestDto;

import java.util.Map;

import rx.Observable;

interface GuestUpdateRepository {

    @NonNull
    Observable<GuestDto> subscribeOnGuest();

    void unsubscribeFromGuest();

    @NonNull
    String getGuestKey();

    @NonNull
    Observable<Void> update(@NonNull Map<String, Object> map);

    @NonNull
    Observable<Void> delete();
}
