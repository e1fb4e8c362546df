package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.EventDto;

import java.util.Map;

import rx.Observable;

/* package */ interface EventUpdateRepository {

  /**
   * Creates an observable and assigns an event listener to a database
   * reference. The listener waits for new values and transmits the
   * snapshot-value as an EventDto.
   * @return Observable with EventDto
   */
  @NonNull
  Observable<EventDto> subscribeOnEvent();

  /**
   * Removes the DatabaseReference listener.
   */
  void unsubscribeFromEvent();

  /**
   * Provides the event-id from this repository.
   * @return EventId
   */
  @NonNull
  String getEventKey();

  /**
   * Updates the event-data for the created event-id. Could be a partial
   * update or with all properties.
   * @param eventData is a flat map with the new values
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  Observable<Void> update(@NonNull Map<String, Object> eventData);

  /**
   * Deletes the event with the connected reference.
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  Observable<Void> delete();

}
