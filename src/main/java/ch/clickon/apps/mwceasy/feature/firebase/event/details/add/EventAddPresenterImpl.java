/*
 * Saves a new event when the user taps save. The entry goes to the model, and the result is
 * observed on the injected scheduler, so the view callbacks run there. An error shows its message,
 * and completion closes the screen.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventEntry;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;

class EventAddPresenterImpl implements EventAddPresenter {

    @NonNull private final EventAddView view;
    @NonNull private final EventAddModel model;
    @NonNull private final Scheduler scheduler;

    EventAddPresenterImpl(@NonNull EventAddView view, @NonNull EventAddModel model, @NonNull Scheduler scheduler) {
        this.view = view;
        this.model = model;
        this.scheduler = scheduler;
    }

    @Override
    public void saveClick(@NonNull EventEntry entry) {
        // An Observable ends with either an error or a completion, never both, so the screen
        // either stays open with a message or closes.
        model.addEvent(entry)
                .observeOn(scheduler)
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // nothing to do here
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The message may be null if the throwable was created without
                                // one.
                                view.showErrorMessage(throwable.getMessage());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                view.closeSuccessfully();
                            }
                        });
    }
}
