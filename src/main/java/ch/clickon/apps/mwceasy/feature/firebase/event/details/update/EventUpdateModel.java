package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import rx.Observable;

/* package */ interface EventUpdateModel {

  /**
   * Provides an observable that emits an EventEntry. The source is
   * the connected repository in Firebase where the EventDto is saved.
   * This EventDto is taken and transformed into a EventEntry.
   * @return Observable with an EventEntry
   */
  @NonNull
  Observable<EventEntry> subscribeOnEventEntry();

  /**
   * Unsubscribes the DatabaseReference in {@link EventUpdateRepository}.
   */
  void unsubscribeFromEventEntry();

  /**
   * Provides the event title.
   * @return Title of the event, null if {@link #subscribeOnEventEntry()} is not called before
   */
  @Nullable
  String getTitle();

  /**
   * Updates the event in the repository by the given EventEntry.
   * @param entry With data to be uploaded through {@link EventUpdateRepository}
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  Observable<Void> save(@NonNull EventEntry entry);

  /**
   * Deletes the connected event.
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  Observable<Void> delete();

}
