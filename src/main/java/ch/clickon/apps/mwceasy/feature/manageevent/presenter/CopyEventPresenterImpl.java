/*
 * Copies an existing event by reusing the edit-event flow from ModifyEventPresenterImpl and
 * changing only the final step and the date pre-fill. The constructor passes everything except the
 * copy service to the superclass and builds one callback object tied to the view. The date is set
 * to today and the time is kept from the original event. performDone shows the loading scene and
 * sends the shared dataEntry to the copy service. The callback then reports the result to the
 * view, and it hides the loading scene only on the failure and store paths.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.EventEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventView;

import java.util.Calendar;

public class CopyEventPresenterImpl extends ModifyEventPresenterImpl {

    @NonNull
    private final CopyEventService copyEventService;

    /**
     * Built once in the constructor and reused for every copy request, so repeated calls to
     * performDone share the same callback. Package-visible so tests can drive the callbacks
     * directly.
     */
    @NonNull
    @VisibleForTesting
    final CopyServiceCallbackImpl callbackImpl;

    public CopyEventPresenterImpl(@NonNull CopyEventView copyEventView,
                                  @NonNull LoadEventOptionsRepository eventOptionsRepository,
                                  int currentScreen,
                                  @NonNull ManageEventMessenger manageEventMessenger,
                                  @NonNull GetUserService getUserService,
                                  @NonNull EventDataEntry eventDataEntry,
                                  @NonNull MinMaxDateCalculator minMaxDateCalculator,
                                  @NonNull DateTimeFormatter dateTimeFormatter,
                                  @NonNull EventEntryValidator sceneOneEntryValidator,
                                  @NonNull EventEntryValidator sceneTwoEntryValidator,
                                  @NonNull String eventId,
                                  @NonNull EventService eventService,
                                  @NonNull CopyEventService copyEventService,
                                  @NonNull SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
                                  @NonNull SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator) {

        super(copyEventView,
                eventOptionsRepository,
                currentScreen,
                manageEventMessenger,
                getUserService,
                eventDataEntry,
                minMaxDateCalculator,
                dateTimeFormatter,
                sceneOneEntryValidator,
                sceneTwoEntryValidator,
                eventId,
                eventService,
                sceneOneOptionsLoadValidator,
                sceneTwoOptionsLoadValidator
        );

        this.copyEventService = copyEventService;
        // Wraps the same view instance that was handed to the superclass, so the callbacks and the
        // base presenter act on one view.
        this.callbackImpl = new CopyServiceCallbackImpl(copyEventView);
    }

    @Override
    public void performDone() {

        // Loading is shown before the request. Only the failure and store callbacks hide it again.
        loadingSceneShower.showSceneLoading();
        // dataEntry is the entry held by the superclass, including the date fields set in
        // preFillDateDataEntry.
        this.copyEventService.copyEvent(dataEntry, callbackImpl);
    }

    // Moves the copied event to today's date while keeping its original time.
    @Override
    protected void preFillDateDataEntry() {

        // Current moment in epoch milliseconds. Only its date part survives, through
        // toLocalizedDate.
        long currentDate = Calendar.getInstance().getTime().getTime();

        dataEntry.setDate(dateTimeFormatter.toLocalizedDate(currentDate));

        // The time comes from the original event. Example: an event at 18:30 on an earlier day
        // becomes today at 18:30.
        dataEntry.setTime(dateTimeFormatter.toLocalizedTime(event.getStartMillis()));
        // The millis are rebuilt by parsing the same localized date and time strings that were
        // stored above. This keeps dateMillis consistent with the text the user sees.
        long dateMillis = dateTimeFormatter.localizedDateAndTimeToMillis(
                dateTimeFormatter.toLocalizedDate(currentDate),
                dateTimeFormatter.toLocalizedTime(event.getStartMillis()));

        dataEntry.setDateMillis(dateMillis);
    }

    /**
     * A non-static inner class, so it can reach the outer presenter's loadingSceneHider.
     */
    @VisibleForTesting
    class CopyServiceCallbackImpl implements CopyEventService.CopyEventServiceCallback {

        private final CopyEventView view;

        public CopyServiceCallbackImpl(@NonNull CopyEventView view) {

            this.view = view;
        }

        @Override
        public void onCopyEventSuccess(@NonNull String message) {

            // Success leaves the loading scene as it is. The message is not shown.
            view.returnEventCopySuccess();
        }

        @Override
        public void onCopyEventFailure(@NonNull String message) {

            // Hiding the loading scene first lets the user correct the entry and press done again.
            loadingSceneHider.hideSceneLoading();
            view.showMessage(message);
        }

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

            // Session expiry only logs out. The message is ignored and the loading scene is not
            // hidden.
            view.logOut();
        }
    }
}
