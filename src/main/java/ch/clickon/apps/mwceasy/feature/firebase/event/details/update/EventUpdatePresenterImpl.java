package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;

/* package */ class EventUpdatePresenterImpl implements EventUpdatePresenter {

  @NonNull private final EventUpdateView view;
  @NonNull private final EventUpdateModel model;
  @NonNull private final Scheduler scheduler;

  /* package */ EventUpdatePresenterImpl(@NonNull EventUpdateView view, @NonNull EventUpdateModel model,
                                         @NonNull Scheduler scheduler) {
    this.view = view;
    this.model = model;
    this.scheduler = scheduler;
  }


  /**
   * Creates a subscription on an EventEntry and executes the data
   * binding on a MainThread scheduler.
   */
  @Override
  public void start() {
    // The subscription is not kept. The database listener keeps delivering every change until
    // stop() removes it.
    model.subscribeOnEventEntry()
        .observeOn(scheduler)
        .subscribe(new Action1<EventEntry>() {
          @Override
          public void call(EventEntry entry) {
            view.showEventData(entry);

            // An entry may carry no title. Then showTitle is skipped and any title shown earlier
            // stays.
            String title = entry.getTitle();
            if (title != null) {
              view.showTitle(title);
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // getMessage() may be null, and the view receives it as returned.
            view.showErrorMessage(throwable.getMessage());
          }
        });
  }

  /**
   * Unsubscribes the DatabaseReference in {@link EventUpdateModel}.
   */
  @Override
  public void stop() {
    model.unsubscribeFromEventEntry();
  }

  /**
   * Takes the new data from the view and updates the event
   * in the model.
   * @param entry that is provided by the currently displayed data of the view
   */
  @Override
  public void saveClick(@NonNull EventEntry entry) {
    // Success is signalled by completion, not an item, so the view closes only after the update
    // has finished.
    model.save(entry)
        .observeOn(scheduler)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            // No items are emitted, only completion matters.
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            view.showErrorMessage(throwable.getMessage());
          }
        }, new Action0() {
          @Override
          public void call() {
            view.closeSuccessfully();
          }
        });
  }

  /**
   * Opens the delete dialog.
   */
  @Override
  public void deleteClick() {
    // Before any event has loaded the title is null, and the click is ignored without a dialog.
    String title = model.getTitle();
    if (title != null) {
      view.showDeleteEventDialog(title);
    }
  }

  /**
   * Deletes the connected event.
   */
  @Override
  public void deleteConfirmed() {
    model.delete()
        .observeOn(scheduler)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            // No items are emitted, only completion matters.
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            view.showErrorMessage(throwable.getMessage());
          }
        }, new Action0() {
          @Override
          public void call() {
            view.openEventList();
          }
        });
  }

}
