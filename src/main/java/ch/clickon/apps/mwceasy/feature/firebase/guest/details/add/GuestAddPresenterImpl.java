/*
 * Turns a save click into an asynchronous add. The model's Observable is observed on the injected
 * scheduler, and its terminal event decides what the view does: it shows an error message on
 * failure or closes successfully on completion.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Implementation of the AddPresenter
 */
class GuestAddPresenterImpl implements GuestAddPresenter {

    @NonNull
    private final GuestAddView view;

    @NonNull
    private final GuestAddModel model;

    @NonNull
    private final Scheduler scheduler;

    GuestAddPresenterImpl(@NonNull GuestAddView view, @NonNull GuestAddModel model, @NonNull Scheduler scheduler){
        this.view = view;
        this.model = model;
        this.scheduler = scheduler;
    }

    @Override
    public void saveClick(@NonNull GuestEntry data) {
        // Rx delivers at most one of onError or onCompleted, so the view either shows the error or
        // closes, never both. Emitted Void values carry nothing and are ignored.
        model.addGuest(data)
                .observeOn(scheduler)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // everything okay
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showErrorMessage(throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        view.closeSuccessfully();
                    }
                });
    }
}
