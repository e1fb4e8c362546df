/*
 * Dagger module for the create-event screen. It holds the view, the scene to restore and the
 * caller's data entry. It provides a CreateEventService built from the endpoint and user settings,
 * and a presenter that receives that service along with the shared validators and helpers. Unlike
 * the copy module, it carries no event id, and its service takes no field builder.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.create.CreateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.create.CreateEventServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CreateEventPresenterImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventView;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

@dagger.Module
public class CreateEventModule {

    @NonNull
    private final CreateEventView view;
    /**
     * Scene number handed straight to the presenter; the module neither checks nor changes it.
     */
    private final int restoredScene;
    @NonNull
    private EventDataEntry dataEntry;

    /**
     * The caller fixes the view, restoredScene and dataEntry here, so each screen instance needs
     * its own module.
     */
    public CreateEventModule(@NonNull CreateEventView view, int restoredScene, @NonNull EventDataEntry dataEntry) {
        this.view = view;
        this.restoredScene = restoredScene;
        this.dataEntry = dataEntry;
    }

    @PerActivity
    @Provides CreateEventService provideCreateEventService(EventApiEndpoint eventApiEndpoint,
                                                           AppUserSettings appUserSettings) {
        return new CreateEventServiceImpl(eventApiEndpoint, appUserSettings);
    }

    @PerActivity
    @Provides CreateEventPresenterImpl provideCreateEventPresenter(LoadEventOptionsRepository loadOptionsRepository,
                                                                   CreateEventService createEventService, ManageEventMessenger manageEventMessenger, GetUserService getUserService,
                                                                   MinMaxDateCalculator minMaxDateCalculator, DateTimeFormatter dateTimeFormatter,
                                                                   SceneOneEntryValidator sceneOneEntryValidator, SceneTwoEntryValidator sceneTwoEntryValidator,
                                                                   SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
                                                                   SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator) {
        // Interleaves module values (view, restoredScene, dataEntry) with injected ones. The order
        // must follow the CreateEventPresenterImpl constructor.
        return new CreateEventPresenterImpl(view, loadOptionsRepository, restoredScene, manageEventMessenger, getUserService,
                dataEntry, minMaxDateCalculator, dateTimeFormatter, sceneOneEntryValidator, sceneTwoEntryValidator,
                createEventService, sceneOneOptionsLoadValidator, sceneTwoOptionsLoadValidator);
    }
}
