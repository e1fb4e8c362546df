package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.event.EventDto;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

/* package */ class EventUpdateRepositoryImpl implements EventUpdateRepository {

  @NonNull private final String eventId;
  @NonNull private final DatabaseReference reference;
  @NonNull private final Scheduler scheduler;

  /**
   * Set on each subscription. unsubscribeFromEvent removes whichever listener was created last.
   */
  private ValueEventListener valueEventListener;

  /* package */ EventUpdateRepositoryImpl(@NonNull String eventId, @NonNull BaseReferenceProvider refProvider,
                                          @NonNull Scheduler scheduler) {
    this.eventId = eventId;
    // Path is events/<eventId> under the root reference; for example, id "abc" gives events/abc.
    reference = refProvider.getRootReference().child("events").child(eventId);
    this.scheduler = scheduler;
  }


  /**
   * Creates an observable and assigns an event listener to a database
   * reference. The listener waits for new values and transmits the
   * snapshot-value as an EventDto.
   * @return Observable with EventDto
   */
  @NonNull
  @Override
  public Observable<EventDto> subscribeOnEvent() {
    // Nothing happens until subscription, and each subscribe attaches a new listener. The stream
    // never completes by itself and ends only through onCancelled.
    return Observable.create(new Observable.OnSubscribe<EventDto>() {
      @Override
      public void call(final Subscriber<? super EventDto> subscriber) {
        valueEventListener = new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot dataSnapshot) {
            // getValue returns null when the node does not exist, for example after deletion. Such
            // snapshots are dropped, so subscribers get no signal that the event is gone.
            EventDto dto = dataSnapshot.getValue(EventDto.class);

            if (dto != null) {
              subscriber.onNext(dto);
            }
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
            // A cancelled listener ends the stream with an error, and no further values arrive
            // from this listener.
            subscriber.onError(databaseError.toException());
          }
        };

        // A value listener fires once with the current data and again after every change.
        reference.addValueEventListener(valueEventListener);
      }
    });
  }

  /**
   * Removes the DatabaseReference listener.
   */
  @Override
  public void unsubscribeFromEvent() {
    reference.removeEventListener(valueEventListener);
  }

  /**
   * Provides the event-id from this repository.
   * @return EventId
   */
  @NonNull
  @Override
  public String getEventKey() {
    return eventId;
  }

  /**
   * Updates the event-data for the created event-id. Could be a partial
   * update or with all properties.
   * @param map is a flat map with the new values
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  @Override
  public Observable<Void> update(@NonNull final Map<String, Object> map) {
    // The write is deferred until subscription and runs on the injected scheduler. Every subscribe
    // issues a new write.
    return Observable.create(new Observable.OnSubscribe<Void>() {
      @Override
      public void call(final Subscriber<? super Void> subscriber) {
        // updateChildren writes only the keys in the map and leaves other children of the event
        // untouched.
        reference.updateChildren(map)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                  @Override
                  public void onSuccess(Void v) {
                    // Success maps to onCompleted with no onNext, so subscribers never receive an
                    // item.
                    subscriber.onCompleted();
                  }
                })
                .addOnFailureListener(new OnFailureListener() {
                  @Override
                  public void onFailure(@NonNull Exception e) {
                    subscriber.onError(e);
                  }
                });
      }
    }).subscribeOn(scheduler);
  }

  /**
   * Deletes the event with the connected reference.
   * @return Observable with Void like {@link Single}
   */
  @NonNull
  @Override
  public Observable<Void> delete() {
    return Observable.create(new Observable.OnSubscribe<Void>() {
      @Override
      public void call(final Subscriber<? super Void> subscriber) {
        // Removes the whole event node. An active value listener then sees a null snapshot, which
        // subscribeOnEvent drops.
        reference.removeValue()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                  @Override
                  public void onSuccess(Void v) {
                    subscriber.onCompleted();
                  }
                })
                .addOnFailureListener(new OnFailureListener() {
                  @Override
                  public void onFailure(@NonNull Exception e) {
                    subscriber.onError(e);
                  }
                });
      }
    }).subscribeOn(scheduler);
  }

}
