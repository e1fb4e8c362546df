/*
 * Drives the event list screen: start hands the view the model's list query, shows a progress bar
 * and subscribes to a Boolean stream telling whether the list has items. Each result switches the
 * view to the list, empty or error state. stop undoes start by detaching the view's query and
 * removing the model's listener. The click handlers only forward to the view's navigation methods.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.support.annotation.NonNull;

import rx.Scheduler;
import rx.functions.Action1;

class EventListPresenterImpl implements EventListPresenter {
    @NonNull
    private final EventListView view;

    @NonNull
    private final EventListModel model;

    @NonNull
    private final Scheduler scheduler;

    EventListPresenterImpl(@NonNull EventListView view,
                           @NonNull EventListModel model,
                           @NonNull Scheduler scheduler) {
        this.view = view;
        this.model = model;
        this.scheduler = scheduler;
    }

    @Override
    public void start() {
        view.attachEventListQuery(model.getListQuery());
        view.showProgressBar();

        // Results are observed on the injected scheduler, so the view calls run there. Each
        // emission hides the progress bar first, so a later change, e.g. from 3 events to 0, just
        // swaps the list view for the empty view.
        model.subscribeToListVisibility()
                .observeOn(scheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasItems) {
                        view.hideProgressBar();
                        if (hasItems) {
                            view.showEventListView();
                        } else {
                            view.showNoEventsView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideProgressBar();
                        // onError ends the stream, so no list or empty state follows the message.
                        view.showErrorMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        view.detachEventListReference();
        model.unsubscribeFromListVisibility();
    }

    @Override
    public void eventClick(@NonNull String eventId) {
        view.openGuestListScreen(eventId);
    }

    @Override
    public void addEventClick() {
        view.openEventAddScreen();
    }
}
