/*
 * Binds every operation to one Firebase node, events/eventId/guests/guestId, resolved once in the
 * constructor. subscribeOnGuest registers a value listener that pushes each snapshot, read as
 * GuestDto, to the subscriber and turns cancellation into an error; unsubscribeFromGuest removes
 * the most recently registered listener. update and delete wrap the database tasks so that success
 * completes the observable and failure errors it, and each observable subscribes on the injected
 * scheduler.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestDto;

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

class GuestUpdateRepositoryImpl implements GuestUpdateRepository {
    @NonNull
    private final DatabaseReference guestReference;
    @NonNull
    private final Scheduler scheduler;

    /**
     * Overwritten on each subscription to subscribeOnGuest and read by unsubscribeFromGuest; null
     * until the first subscription.
     */
    private ValueEventListener guestListener;

    GuestUpdateRepositoryImpl(@NonNull String eventId, @NonNull String guestId, @NonNull BaseReferenceProvider refProvide, @NonNull Scheduler scheduler) {
        // For example, eventId e1 and guestId g7 resolve to root/events/e1/guests/g7, and that
        // path is fixed for the life of this instance.
        this.guestReference = refProvide
                .getRootReference()
                .child("events")
                .child(eventId)
                .child("guests")
                .child(guestId);

        this.scheduler = scheduler;
    }

    @NonNull
    @Override
    public Observable<GuestDto> subscribeOnGuest() {
        // Nothing is registered until someone subscribes; subscribeOn moves the registration onto
        // the injected scheduler, while the listener callbacks are delivered by Firebase itself.
        return Observable
                .create(new Observable.OnSubscribe<GuestDto>() {
                    @Override
                    public void call(final Subscriber<? super GuestDto> subscriber) {

                        guestListener = new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // Fires once with the current value and again on every change; a
                                // missing node yields null, which is passed on unchanged.
                                subscriber.onNext(dataSnapshot.getValue(GuestDto.class));
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                // After cancellation Firebase sends no more events to this
                                // listener, so the stream ends with this error.
                                subscriber.onError(databaseError.toException());
                            }
                        };

                        guestReference.addValueEventListener(guestListener);
                    }
                })
                .subscribeOn(scheduler);
    }

    @Override
    public void unsubscribeFromGuest() {
        // Removes only the listener from the latest subscription; listeners from earlier
        // subscriptions stay registered.
        guestReference.removeEventListener(guestListener);
    }

    @NonNull
    @Override
    public String getGuestKey() {
        // Returns the last path segment, which is the guest id given to the constructor.
        return guestReference.getKey();
    }

    @NonNull
    @Override
    public Observable<Void> update(@NonNull final Map<String, Object> map) {
        return Observable
                .create(new Observable.OnSubscribe<Void>() {

                    @Override
                    public void call(final Subscriber<? super Void> subscriber) {

                        // updateChildren writes only the map's keys, leaving other children of the
                        // guest node as they are.
                        guestReference
                                .updateChildren(map)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // No onNext is emitted, so callers learn of success only
                                        // through their completion callback.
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
                })
                .subscribeOn(scheduler);
    }

    @NonNull
    @Override
    public Observable<Void> delete() {
        return Observable
                .create(new Observable.OnSubscribe<Void>() {

                    @Override
                    public void call(final Subscriber<? super Void> subscriber) {

                        // removeValue deletes the whole guest node, including all of its children.
                        guestReference
                                .removeValue()
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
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
                })
                .subscribeOn(scheduler);
    }
}
