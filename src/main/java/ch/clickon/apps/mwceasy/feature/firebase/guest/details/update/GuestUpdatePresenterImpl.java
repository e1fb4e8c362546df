/*
 * Connects the guest update view to the model. start subscribes to the live guest stream and, for
 * each non-null entry, refreshes the cached title when both names are present, shows the title and
 * fills the form; stop detaches the database listener. Saving and deleting each run one model
 * operation and close the view on completion or show the error message on failure. Delete takes
 * two steps: deleteClick only opens a confirmation dialog, and deleteConfirmed performs the
 * removal.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;

class GuestUpdatePresenterImpl implements GuestUpdatePresenter {
    @NonNull
    private final GuestUpdateView view;
    @NonNull
    private final GuestUpdateModel model;
    @NonNull
    private final Scheduler scheduler;

    GuestUpdatePresenterImpl(@NonNull GuestUpdateView view, @NonNull GuestUpdateModel model, @NonNull Scheduler scheduler) {
        this.view = view;
        this.model = model;
        this.scheduler = scheduler;
    }

    @Override
    public void start() {
        model.subscribeOnGuestEntry()
                .subscribeOn(scheduler)
                .subscribe(new Action1<GuestEntry>() {
                    @Override
                    public void call(GuestEntry data) {
                        // A null entry, such as for a record that no longer exists, is ignored and
                        // leaves the form as it was.
                        if (data != null) {
                            String firstName = data.getFirstName();
                            String lastName = data.getLastName();

                            // If either name is null the previous title is kept, so the shown
                            // title can lag behind the form data.
                            if (firstName != null && lastName != null) {
                                model.setTitle(firstName, lastName);
                            }

                            String title = model.getTitle();
                            if (title != null) {
                                view.showTitle(title);
                            }

                            view.showGuestData(data);
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // An error ends this subscription, so no further updates arrive until
                        // start is called again.
                        view.showErrorMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        model.unsubscribeFromGuestEntry();
    }

    @Override
    public void saveClick(@NonNull GuestEntry data) {
        model
                .save(data)
                .subscribeOn(scheduler)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // do nothing
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        view.showErrorMessage(throwable.getMessage());
                    }
                }, new Action0() {

                    @Override
                    public void call() {
                        // Runs only after the repository signals completion, so the view closes
                        // only once the write succeeded.
                        view.closeSuccessfully();
                    }
                });
    }

    @Override
    public void deleteClick() {
        String title = model.getTitle();
        // Without a title, for example before any entry with both names has arrived, the click
        // does nothing.
        if(title != null) {
            view.showDeleteGuestDialog(title);
        }
    }

    @Override
    public void deleteConfirmed() {
        model
                .delete()
                .subscribeOn(scheduler)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // do nothing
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
