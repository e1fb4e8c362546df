package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

/* package */ interface EventUpdatePresenter {

  /**
   * Creates a subscription on an EventEntry and executes the data
   * binding on a MainThread scheduler.
   */
  void start();

  /**
   * Unsubscribes the DatabaseReference in {@link EventUpdateModel}.
   */
  void stop();

  /**
   * Takes the new data from the view and updates the event
   * in the model.
   * @param entry that is provided by the currently displayed data of the view
   */
  void saveClick(@NonNull EventEntry entry);

  /**
   * Opens the delete dialog.
   */
  void deleteClick();

  /**
   * Deletes the connected event.
   */
  void deleteConfirmed();

}
