/*
 * Reads and writes the guests node under events/<eventId> in Firebase Realtime Database.
 * getListQuery exposes that node directly, and guestStatusChanged writes the value from
 * GuestStatusParser under <guestId>/status. subscribeToListVisibility turns value events into a
 * stream of whether the node has any children. The listener is registered on the given scheduler,
 * and the shared listener state is guarded by listenerLock, so unsubscribeFromListVisibility can
 * remove it from another thread.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

class GuestListRepositoryImpl implements GuestListRepository {
  private ValueEventListener visibilityListener;

  private final Object listenerLock = new Object();

  /**
   * Counts unsubscribe calls. subscribeToListVisibility takes a snapshot of it so that a
   * subscription starting after a stop registers nothing.
   */
  private int stopCount;

  @NonNull
  private final DatabaseReference reference;

  @NonNull
  private final GuestStatusParser statusParser;

  @NonNull
  private final Scheduler scheduler;

  GuestListRepositoryImpl(@NonNull final String eventId,
                          @NonNull final BaseReferenceProvider refProvider,
                          @NonNull final GuestStatusParser statusParser,
                          @NonNull final Scheduler scheduler) {
    this.reference = refProvider.getRootReference().child("events").child(eventId).child("guests");
    this.statusParser = statusParser;
    this.scheduler = scheduler;
  }

  @NonNull
  @Override
  public DatabaseReference getListQuery() {
    return reference;
  }

  @NonNull
  @Override
  public Observable<Boolean> subscribeToListVisibility() {
    // Example: the count is 0 when the stream is built. If unsubscribe runs before the scheduler
    // executes the subscription, the count becomes 1, the check below sees 0 != 1 and skips adding
    // the listener, so no listener outlives the stop.
    final int startCount;
    synchronized (listenerLock) {
      startCount = stopCount;
    }
    return Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override
      public void call(final Subscriber<? super Boolean> subscriber) {
        final ValueEventListener listener = new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot dataSnapshot) {
            // Emits true when the guests node has at least one child, and false when it is empty
            // or absent.
            subscriber.onNext(dataSnapshot.hasChildren());
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
            subscriber.onError(databaseError.toException());
          }
        };
        synchronized (listenerLock) {
          if (startCount != stopCount) {
            return;
          }
          visibilityListener = listener;
          reference.addValueEventListener(listener);
        }
      }
    }).subscribeOn(scheduler);
  }

  @Override
  public void unsubscribeFromListVisibility() {
    synchronized (listenerLock) {
      stopCount++;
      if (visibilityListener != null) {
        reference.removeEventListener(visibilityListener);
        visibilityListener = null;
      }
    }
  }

  @Override
  public void guestStatusChanged(@NonNull String guestId, boolean attending) {
    reference.child(guestId)
            .child("status")
            .setValue(statusParser.getStatus(attending));
  }
}
