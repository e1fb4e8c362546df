/*
 * Writes a new event below the events node of the Firebase database and hands out keys for new
 * events. getNewEventUid creates a child key locally with push() without writing, which callers
 * can use as the map key passed to addEvent. addEvent wraps updateChildren in an Observable that
 * completes on success and errors on failure, and subscribes on the given scheduler so the call
 * starts off the subscribing thread.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;

import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

class EventAddRepositoryImpl implements EventAddRepository {

    @NonNull private final DatabaseReference reference;
    @NonNull private final Scheduler scheduler;

    EventAddRepositoryImpl(@NonNull BaseReferenceProvider refProvider, @NonNull Scheduler ioScheduler) {
        reference = refProvider.getRootReference().child("events");
        scheduler = ioScheduler;
    }

    /**
     * The map holds the new event under its key, so it is written below "events".
     */
    @NonNull
    @Override
    public Observable<Void> addEvent(@NonNull final Map<String, Object> event) {
        // Nothing is written until someone subscribes, and each subscription starts a new
        // updateChildren call.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                reference.updateChildren(event)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void v) {
                                // No onNext is emitted, since the item type is Void; subscribers
                                // only see completion or the error.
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

    @NonNull
    @Override
    public String getNewEventUid() {
        return reference.push().getKey();
    }
}
