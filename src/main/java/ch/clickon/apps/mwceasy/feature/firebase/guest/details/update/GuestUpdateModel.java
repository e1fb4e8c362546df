/*
 * Contract between presenter and repository for one guest: a live stream of entries, a cached
 * display title, and save and delete operations signalling success or failure.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

import rx.Observable;

interface GuestUpdateModel {

    @NonNull
    Observable<GuestEntry> subscribeOnGuestEntry();

    void unsubscribeFromGuestEntry();

    void setTitle(@NonNull String firstName, @NonNull String lastName);

    @Nullable
    String getTitle();

    @NonNull
    Observable<Void> save(@NonNull GuestEntry data);

    @NonNull
    Observable<Void> delete();
}
