/*
 * Model layer that forwards every call unchanged to a GuestListRepository and keeps no state of
 * its own. Query identity, visibility-subscription bookkeeping and status writes therefore all
 * live in the repository.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

import rx.Observable;

class GuestListModelImpl implements GuestListModel {
  @NonNull
  private final GuestListRepository repository;

  GuestListModelImpl(@NonNull final GuestListRepository repository) {
    this.repository = repository;
  }

  @NonNull
  @Override
  public Query getListQuery() {
    return repository.getListQuery();
  }

  @NonNull
  @Override
  public Observable<Boolean> subscribeToListVisibility() {
    return repository.subscribeToListVisibility();
  }

  @Override
  public void unsubscribeFromListVisibility() {
    // Call this after subscribeToListVisibility so the repository releases its database listener.
    repository.unsubscribeFromListVisibility();
  }

  @Override
  public void guestStatusChanged(@NonNull final String guestId, final boolean attending) {
    repository.guestStatusChanged(guestId, attending);
  }
}
