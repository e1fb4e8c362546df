/*
 * Contract for adding a guest: it takes the entered data and returns an Observable for the write.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

import rx.Observable;

interface GuestAddModel {
    @NonNull
    Observable<Void> addGuest(@NonNull GuestEntry data);
}
