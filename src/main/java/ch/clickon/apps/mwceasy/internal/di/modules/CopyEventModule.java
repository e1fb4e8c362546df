/*
 * Dagger module for the copy-event screen. It keeps the view, the id of the event being copied,
 * the scene number and the data entry object passed in by the caller, and hands them to objects
 * the graph cannot build alone. provideCopyEventAddFieldBuilder feeds provideCopyEventService, and
 * that service is in turn a parameter of provideCopyEventPresenterImpl, so the builder flows
 * through the service into the presenter. eventId is used twice: once by the service and once by
 * the presenter.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventAddFieldBuilder;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CopyEventPresenterImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventView;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

@dagger.Module
public class CopyEventModule {

    /**
     * The view the presenter will drive; it is supplied by the caller because the graph has no
     * binding for it.
     */
    @NonNull
    private final CopyEventView view;
    @NonNull
    private final String eventId;
    /**
     * Scene number passed unchanged to the presenter; the module applies no range check to it.
     */
    private final int scene;
    @NonNull
    private EventDataEntry dataEntry;

    /**
     * All four values are fixed here, so a new module instance is needed for each different event,
     * scene or entry.
     */
    public CopyEventModule(@NonNull CopyEventView view, @NonNull String eventId, int scene, @NonNull EventDataEntry dataEntry) {
        this.view = view;
        this.eventId = eventId;
        this.scene = scene;
        this.dataEntry = dataEntry;
    }

    @PerActivity
    @Provides CopyEventAddFieldBuilder provideCopyEventAddFieldBuilder() {
        return new CopyEventAddFieldBuilder();
    }

    @PerActivity
    @Provides CopyEventService provideCopyEventService(EventApiEndpoint eventApiEndpoint,
                                                       AppUserSettings appUserSettings, CopyEventAddFieldBuilder addFieldBuilder) {
        return new CopyEventServiceImpl(eventApiEndpoint, appUserSettings, eventId, addFieldBuilder);
    }

    @PerActivity
    @Provides
    CopyEventPresenterImpl provideCopyEventPresenterImpl(LoadEventOptionsRepository loadOptionsRepository,
                                                     CopyEventService copyService, ManageEventMessenger manageEventMessenger, GetUserService getUserService,
                                                     MinMaxDateCalculator minMaxDateCalculator, DateTimeFormatter dateTimeFormatter,
                                                     SceneOneEntryValidator sceneOneEntryValidator, SceneTwoEntryValidator sceneTwoEntryValidator,
                                                     EventService eventService, SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
                                                     SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator) {
        // Mixes module-held values (view, scene, dataEntry, eventId) with injected ones. The
        // argument order must follow the CopyEventPresenterImpl constructor.
        return new CopyEventPresenterImpl(view, loadOptionsRepository, scene, manageEventMessenger, getUserService, dataEntry,
                minMaxDateCalculator, dateTimeFormatter, sceneOneEntryValidator, sceneTwoEntryValidator, eventId,
                eventService, copyService, sceneOneOptionsLoadValidator, sceneTwoOptionsLoadValidator);
    }

}
