/*
 * Wraps the user-events Firebase query in an RxJava Observable that emits whether the result has
 * children, and errors if the listener is cancelled. The registered listener is kept in a
 * lock-guarded field so unsubscribeFromListVisibility can remove it. A stop counter, snapshotted
 * when the Observable is built, lets a subscription that runs after a stop skip registering.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

class EventListRepositoryImpl implements EventListRepository {
    @NonNull
    private final com.google.firebase.database.Query query;

    @NonNull
    private final Scheduler scheduler;

    /**
     * Listener added by the latest subscription; null before any subscription and after a stop.
     */
    private ValueEventListener visibilityListener;

    private final Object listenerLock = new Object();

    private int stopCount;

    EventListRepositoryImpl(@NonNull EventListReferenceProvider provider,
                            @NonNull Scheduler scheduler) {
        this.query = provider.getUserEventsListQuery();
        this.scheduler = scheduler;
    }

    @Override
    public @NonNull Query getListQuery() {
        return query;
    }

    @Override
    public @NonNull Observable<Boolean> subscribeToListVisibility() {
        final int startCount;
        synchronized (listenerLock) {
            // Snapshot taken at build time: e.g. stopCount is 2 here, a stop then raises it to 3,
            // and the later subscription returns without adding a listener.
            startCount = stopCount;
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // unsubscribeFromListVisibility removes the listener once stored in the field.
                final ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // hasChildren is false for a missing or empty node, so an empty list emits
                        // false rather than nothing.
                        subscriber.onNext(dataSnapshot.hasChildren());
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        subscriber.onError(databaseError.toException());
                    }
                };

                // Listening starts when the Observable is subscribed, on the given scheduler, not
                // when subscribeToListVisibility is called; not at all once the screen has stopped.
                synchronized (listenerLock) {
                    if (startCount != stopCount) {
                        return;
                    }
                    visibilityListener = listener;
                    query.addValueEventListener(listener);
                }
            }
        }).subscribeOn(scheduler);
    }

    @Override
    public void unsubscribeFromListVisibility() {
        synchronized (listenerLock) {
            // Counting before the removal invalidates any Observable built earlier whose
            // subscription has not yet run on the scheduler.
            stopCount++;
            if (visibilityListener != null) {
                query.removeEventListener(visibilityListener);
                visibilityListener = null;
            }
        }
    }
}
