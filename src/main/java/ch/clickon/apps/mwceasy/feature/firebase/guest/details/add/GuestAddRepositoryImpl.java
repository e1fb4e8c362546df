/*
 * Writes new guests under events/<eventId>/guests in the Firebase database and hands out keys for
 * them. The reference is fixed per event in the constructor, so one instance serves a single
 * event. getNewGuestUid makes a child key locally with push() without writing anything; add wraps
 * updateChildren in an Observable that completes on success, errors on failure, and starts its
 * subscription on the given scheduler.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;

import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

class GuestAddRepositoryImpl implements GuestAddRepository {

    @NonNull private final DatabaseReference reference;
    @NonNull private final Scheduler scheduler;

    GuestAddRepositoryImpl(@NonNull String eventId, @NonNull BaseReferenceProvider refProvider,
                           @NonNull Scheduler ioScheduler) {
        reference = refProvider.getRootReference().child("events").child(eventId).child("guests");
        scheduler = ioScheduler;
    }

    /**
     * The map holds the new guest under its key, so it is written below the event's "guests".
     */
    @NonNull
    @Override
    public Observable<Void> add(@NonNull final Map<String, Object> visitorMap) {
        // The write only starts on subscribe, and each new subscription sends it again.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                reference.updateChildren(visitorMap)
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

    @NonNull
    @Override
    public String getNewGuestUid() {
        // Each call returns a different key, so call it once per guest and reuse the value as the
        // map key.
        return reference.push().getKey();
    }
}
