/*
 * Contract the presenter uses for guest-list data: the list query, a has-guests stream with its
 * matching release call, and attendance writes.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

import rx.Observable;

interface GuestListModel {
  @NonNull
  Query getListQuery();

  @NonNull
  Observable<Boolean> subscribeToListVisibility();

  void unsubscribeFromListVisibility();

  void guestStatusChanged(@NonNull final String guestId, final boolean attending);
}
