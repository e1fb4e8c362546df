/*
 * Drives editing of an existing event through three actions: saving, deleting and resetting its
 * guests. Each action first shows the loading scene, then calls a remote service whose result
 * returns through one of the inner callback objects. On remote success the matching local change
 * is started through EventService or GuestService, and the view is told of success at once without
 * waiting. The local callbacks ignore every outcome. On remote failure the loader is hidden and
 * the service message is shown.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.EventEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.reset.ResetEventGuestsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.update.UpdateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.view.UpdateEventView;

public class UpdateEventPresenterImpl extends ModifyEventPresenterImpl implements UpdateEventPresenter {

    /**
     * The same object given to the superclass, held here with the narrower UpdateEventView type so
     * the dialog and return methods that only this view has can be called.
     */
    @NonNull
    private final UpdateEventView view;
    @NonNull
    private final UpdateEventService updateEventService;
    @NonNull
    private final DeleteEventService deleteEventService;
    @NonNull
    private final ResetEventGuestsService resetGuestsService;
    @NonNull
    private final GuestService guestService;

    /**
     * The callback objects are built once in the constructor and reused for every request; they
     * are package-visible so tests can invoke them directly.
     */
    @NonNull
    @VisibleForTesting
    final DeleteServiceCallbackImpl deleteServiceCallbackImpl;
    @NonNull
    @VisibleForTesting
    final DeleteEventLocallyCallbackImpl deleteEventLocallyCallbackImpl;
    @NonNull
    @VisibleForTesting
    final DeleteGuestsLocallyCallbackImpl deleteGuestsLocallyCallbackImpl;
    @NonNull
    @VisibleForTesting
    final ResetGuestsServiceCallbackImpl resetGuestsServiceCallbackImpl;
    @NonNull
    @VisibleForTesting
    final UpdateEventServiceCallbackImpl updateEventServiceCallbackImpl;
    @NonNull
    @VisibleForTesting
    final EventService.UpdateEventCallback updateEventLocallyCallbackImpl;

    public UpdateEventPresenterImpl(@NonNull UpdateEventView view,
                                    @NonNull LoadEventOptionsRepository loadEventOptionsRepository,
                                    int currentScene,
                                    @NonNull ManageEventMessenger messenger,
                                    @NonNull GetUserService getUserService,
                                    @NonNull EventDataEntry dataEntry,
                                    @NonNull MinMaxDateCalculator dateCalculator,
                                    @NonNull DateTimeFormatter dateFormatter,
                                    @NonNull EventEntryValidator eventDataEntrySceneOneEntryValidator,
                                    @NonNull EventEntryValidator eventDataEntrySceneTwoEntryValidator,
                                    @NonNull UpdateEventService updateEventService,
                                    @NonNull DeleteEventService deleteEventService,
                                    @NonNull ResetEventGuestsService resetGuestsService,
                                    @NonNull String eventId,
                                    @NonNull EventService eventService,
                                    @NonNull GuestService guestService,
                                    @NonNull SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
                                    SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator
    ) {
        super(view, loadEventOptionsRepository, currentScene, messenger, getUserService, dataEntry,
                dateCalculator, dateFormatter, eventDataEntrySceneOneEntryValidator,
                eventDataEntrySceneTwoEntryValidator, eventId, eventService,
                sceneOneOptionsLoadValidator, sceneTwoOptionsLoadValidator);
        this.view = view;
        this.updateEventService = updateEventService;
        this.deleteEventService = deleteEventService;
        this.resetGuestsService = resetGuestsService;
        this.guestService = guestService;

        // These are inner classes, so each one reads presenter state such as eventId, dataEntry
        // and view when it is called, not when it is built.
        deleteServiceCallbackImpl = new DeleteServiceCallbackImpl();
        deleteEventLocallyCallbackImpl = new DeleteEventLocallyCallbackImpl();
        deleteGuestsLocallyCallbackImpl = new DeleteGuestsLocallyCallbackImpl();
        resetGuestsServiceCallbackImpl = new ResetGuestsServiceCallbackImpl();
        updateEventServiceCallbackImpl = new UpdateEventServiceCallbackImpl();
        updateEventLocallyCallbackImpl = new UpdateEventLocallyCallbackImpl();
    }


    // Executed when user wants to delete the current event
    @Override
    public void deleteEventClicked() {
        // Reads the event's title, so this needs the event lookup to have succeeded first; event
        // stays null until then.
        view.showDeleteEventDialog(event.getTitle());
    }

    // Executed when user CONFIRMS he wants to delete the current event
    @Override
    public void deleteEventConfirmClicked() {
        // The loader shown here is hidden only on the failure path; on success, control passes to
        // the view's return method instead.
        loadingSceneShower.showSceneLoading();
        deleteEventService.deleteEvent(deleteServiceCallbackImpl);
    }

    // Executed when user wants to reset the guests of current event
    @Override
    public void resetGuestsClicked() {
        view.showResetGuestsDialog();
    }

    // Executed when user CONFIRMS he wants to reset the guests of current event
    @Override
    public void resetGuestsConfirmClicked() {
        loadingSceneShower.showSceneLoading();
        resetGuestsService.resetGuests(eventId, resetGuestsServiceCallbackImpl);
    }

    // Executed when user wants to save current changes (update event)
    @Override
    public void performDone() {
        loadingSceneShower.showSceneLoading();
        // Sends dataEntry as currently edited. The same object is written to local storage in
        // onUpdatesEventSuccess.
        updateEventService.updateEvent(dataEntry, updateEventServiceCallbackImpl);
    }

    @Override
    protected void preFillDateDataEntry() {
        // Date text, time text and raw millis all come from the same start millis, so the three
        // stay consistent.
        dataEntry.setDate(dateTimeFormatter.toLocalizedDate(event.getStartMillis()));
        dataEntry.setTime(dateTimeFormatter.toLocalizedTime(event.getStartMillis()));
        dataEntry.setDateMillis(event.getStartMillis());
    }

    @VisibleForTesting
    class DeleteServiceCallbackImpl implements DeleteEventService.DeleteEventServiceCallback {
        @Override
        public void onDeleteEventSuccess(@NonNull String message) {
            // The local delete is only started here. The view is told of success right away, and
            // the local chain continues to the guests through DeleteEventLocallyCallbackImpl.
            eventService.deleteEventById(eventId, deleteEventLocallyCallbackImpl);
            view.returnEventDeleteSuccess();
        }

        @Override
        public void onDeleteEventFailure(@NonNull String message) {
            // On failure the loader is hidden (back to scene two) and the server message is shown.
            loadingSceneHider.hideSceneLoading();
            view.showMessage(message);
        }
    }

    @VisibleForTesting
    class DeleteEventLocallyCallbackImpl implements EventService.DeleteEventCallback {
        @Override
        public void onSuccess() {
            // Once the event has been deleted locally, delete its guests too
            guestService.deleteEventGuests(deleteGuestsLocallyCallbackImpl);
        }

        /**
         * If the local event delete fails, the chain stops here, so the local guests are not
         * deleted.
         */
        @Override
        public void onFailed() {
            // Do nothing.
        }
    }

    @VisibleForTesting
    class DeleteGuestsLocallyCallbackImpl implements GuestService.DeleteEventGuestsCallback {
        @Override
        public void onNoGuestsToDelete() {
            // Do nothing.
        }

        @Override
        public void onGuestsDeleted(long deletedCount) {
            // Do nothing.
        }

        @Override
        public void onGuestsDeletedPartially(long totalCount, long deletedCount) {
            // Do nothing.
        }

        @Override
        public void onGuestsDeleteFailure() {
            // Do nothing.
        }
    }

    @VisibleForTesting
    class ResetGuestsServiceCallbackImpl implements ResetEventGuestsService.ResetGuestsServiceCallback {
        @Override
        public void onResetGuestsSuccess(@NonNull String message) {
            // The remote reset is followed by clearing local guests, and the view is told of
            // success before that local step finishes.
            guestService.deleteEventGuests(deleteGuestsLocallyCallbackImpl);
            view.returnGuestResetSuccess();
        }

        @Override
        public void onResetGuestsFailure(@NonNull String message) {
            loadingSceneHider.hideSceneLoading();
            view.showMessage(message);
        }
    }

    @VisibleForTesting
    class UpdateEventServiceCallbackImpl implements UpdateEventService.UpdateEventServiceCallback {
        @Override
        public void onUpdatesEventSuccess(@NonNull String message) {
            eventService.updateEventById(eventId, dataEntry, updateEventLocallyCallbackImpl);
            view.returnEventUpdateSuccess();
        }

        @Override
        public void onUpdateEventFailure(@NonNull String message) {
            loadingSceneHider.hideSceneLoading();
            view.showMessage(message);
        }

        /**
         * Both store outcomes hide the loader first. This one opens the store directly, while
         * onConfirmOpenStore shows a dialog with the server message first.
         */
        @Override
        public void onOpenStore() {
            loadingSceneHider.hideSceneLoading();
            view.openStore();
        }

        @Override
        public void onConfirmOpenStore(@NonNull String message) {
            loadingSceneHider.hideSceneLoading();
            view.showOpenStoreDialog(message);
        }

        @Override
        public void onSessionExpired(@NonNull String message) {
            // On session expiry the view logs out, without hiding the loader or showing the
            // message.
            view.logOut();
        }
    }

    @VisibleForTesting
    class UpdateEventLocallyCallbackImpl implements EventService.UpdateEventCallback {
        @Override
        public void onSuccess() {}

        @Override
        public void onFailed() {}
    }
}
