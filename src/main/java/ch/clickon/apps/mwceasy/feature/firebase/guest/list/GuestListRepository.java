/*
 * Data-source contract for one event's guest list: the query, a has-guests stream with its release
 * call, and per-guest attendance writes.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

import rx.Observable;

interface GuestListRepository {
  @NonNull
  Query getListQuery();
  @NonNull
  Observable<Boolean> subscribeToListVisibility();
  void unsubscribeFromListVisibility();
  void guestStatusChanged(@NonNull final String guestId, final boolean attending);
}
