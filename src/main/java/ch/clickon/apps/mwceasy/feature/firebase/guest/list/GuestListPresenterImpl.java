/*
 * Connects the guest-list view to its model for one event. start hands the model's query to the
 * view and subscribes to the has-guests stream, switching between the list and the empty view on
 * each value and showing the error text on failure. stop detaches the query and releases the
 * model's listener, so start and stop are meant to be called in pairs. The click handlers either
 * navigate with the stored event id or forward attendance changes to the model.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

import rx.Scheduler;
import rx.functions.Action1;

class GuestListPresenterImpl implements GuestListPresenter {
  @NonNull
  private final String eventId;

  @NonNull
  private final GuestListView view;

  @NonNull
  private final GuestListModel model;

  @NonNull
  private final Scheduler scheduler;

  GuestListPresenterImpl(@NonNull final String eventId, @NonNull  final GuestListView view, @NonNull final GuestListModel model, @NonNull final Scheduler scheduler) {
    this.eventId = eventId;
    this.view = view;
    this.model = model;
    this.scheduler = scheduler;
  }

  @Override
  public void start() {
    view.attachGuestListQuery(model.getListQuery());
    // Values are observed on the injected scheduler, which the module supplies as the main-thread
    // one, so the view calls below run on that thread.
    model.subscribeToListVisibility()
            .observeOn(scheduler)
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean hasItems) {
                if (hasItems) {
                  view.showGuestListView();
                } else {
                  view.showNoGuestsView();
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                view.showErrorMessage(throwable.getMessage());
              }
            });
  }

  @Override
  public void stop() {
    view.detachGuestListQuery();
    model.unsubscribeFromListVisibility();
  }

  @Override
  public void guestClicked(@NonNull final String guestId) {
    view.navigateToGuestDetails(eventId, guestId);
  }

  @Override
  public void guestStatusChanged(@NonNull final String guestId, final boolean attending) {
    model.guestStatusChanged(guestId, attending);
  }

  @Override
  public void addGuestClick() {
    view.navigateToGuestAdd(eventId);
  }

  @Override
  public void updateEventClick() {
    view.navigateToEventUpdate(eventId);
  }
}
