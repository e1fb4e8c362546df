package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventDetailsView;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

/* package */ interface EventUpdateView extends EventDetailsView {

  /**
   * Opens the list of events.
   */
  void openEventList();

  /**
   * Fills all view fields with the given data.
   *
   * @param entry with data from the repository
   */
  void showEventData(@NonNull EventEntry entry);

  /**
   * Sets the content to the title.
   * @param title to be visible for the user
   */
  void showTitle(@NonNull String title);

  /**
   * Shows the delete dialog with the title in the body.
   *
   * @param title of the event which will be used in the delete dialog
   */
  void showDeleteEventDialog(@NonNull String title);

}
