/*
 * Screen operations the presenter drives: binding and unbinding the list query, switching between
 * list, empty and error states, and opening the details, add-guest or event-update screens.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.Query;

interface GuestListView {
  void attachGuestListQuery(@NonNull final Query query);
  void detachGuestListQuery();
  void showGuestListView();
  void showNoGuestsView();
  void showErrorMessage(@NonNull final String message);
  void navigateToGuestDetails(@NonNull final String eventId, @NonNull final String guestId);
  void navigateToGuestAdd(@NonNull final String eventId);
  void navigateToEventUpdate(@NonNull final String eventId);
}
