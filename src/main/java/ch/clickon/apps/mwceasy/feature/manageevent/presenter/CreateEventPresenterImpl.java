/*
 * Creates a new event using the scene flow of ManageEventPresenterImpl, which, unlike the copy
 * path, needs no event id or EventService. performDone shows the loading scene, then submits the
 * shared dataEntry to the create service together with an anonymous callback. That callback maps
 * each result to a view action. The failure and store results hide the loading scene first. On the
 * confirm-store path, the presenter also resets the current scene to SCENE_TWO before showing the
 * dialog.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.presenter;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.EventEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.create.CreateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventView;

public class CreateEventPresenterImpl extends ManageEventPresenterImpl {

    @NonNull
    private final CreateEventView view;

    @NonNull
    private final CreateEventService createEventService;

    public CreateEventPresenterImpl(@NonNull CreateEventView createEventView,
                                    @NonNull LoadEventOptionsRepository eventOptionsRepository,
                                    int currentScreen,
                                    @NonNull ManageEventMessenger manageEventMessenger,
                                    @NonNull GetUserService getUserService,
                                    @NonNull EventDataEntry eventDataEntry,
                                    @NonNull MinMaxDateCalculator minMaxDateCalculator,
                                    @NonNull DateTimeFormatter dateTimeFormatter,
                                    @NonNull EventEntryValidator sceneOneEntryValidator,
                                    @NonNull EventEntryValidator sceneTwoEntryValidator,
                                    @NonNull CreateEventService createEventService,
                                    @NonNull SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
                                    @NonNull SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator) {

        super(createEventView,
                eventOptionsRepository,
                currentScreen,
                manageEventMessenger,
                getUserService,
                eventDataEntry,
                minMaxDateCalculator,
                dateTimeFormatter,
                sceneOneEntryValidator,
                sceneTwoEntryValidator,
                sceneOneOptionsLoadValidator,
                sceneTwoOptionsLoadValidator
        );

        // Kept with the CreateEventView type so that create-specific calls such as
        // returnEventCreateSuccess are available to the callback.
        this.view = createEventView;
        this.createEventService = createEventService;
    }

    @Override
    public void performDone() {

        // Shown before the request. Success and session expiry never hide it here.
        loadingSceneShower.showSceneLoading();

        // A new anonymous callback is created on each call. It reads the outer view and
        // loadingSceneHider fields when a result arrives.
        this.createEventService.createEvent(dataEntry, new CreateEventService.CreateEventServiceCallback() {
            @Override
            public void onCreateEventSuccess(@NonNull String message) {

                // Success does not hide the loading scene, and the message is not displayed.
                view.returnEventCreateSuccess();
            }

            @Override
            public void onCreateEventFailure(@NonNull String message) {

                // Hiding the loading scene before showing the message leaves the form usable for
                // another attempt.
                loadingSceneHider.hideSceneLoading();
                view.showMessage(message);
            }

            @Override
            public void onOpenStore() {

                // Unlike the confirm path, this opens the store at once without a dialog.
                loadingSceneHider.hideSceneLoading();
                view.openStore();
            }

            @Override
            public void onConfirmOpenStore(@NonNull String message) {

                loadingSceneHider.hideSceneLoading();
                // Only this path sets currentScene to SCENE_TWO before the dialog. The copy presenter
                // leaves the scene unchanged on the same callback.
                currentScene = SCENE_TWO;
                view.showOpenStoreDialog(message);
            }

            @Override
            public void onSessionExpired(@NonNull String message) {
                // The message is unused, and the loading scene stays visible.
                view.logOut();
            }
        });
    }
}
