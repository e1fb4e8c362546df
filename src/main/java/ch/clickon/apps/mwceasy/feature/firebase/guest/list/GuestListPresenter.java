/*
 * Actions the guest-list screen reports to its presenter: start and stop, guest taps, attendance
 * toggles, and add-guest and edit-event clicks.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

interface GuestListPresenter {
  void start();
  void stop();
  void guestClicked(@NonNull final String guestId);
  void guestStatusChanged(@NonNull final String guestId, final boolean attending);
  void addGuestClick();
  void updateEventClick();
}
