/*
 * Dagger module for the screen that updates an existing event. It captures the view, event id,
 * scene number and event data entry at construction and feeds them into every object it provides.
 * The update, delete and reset-guests services are each built around the same eventId. The
 * presenter receives those three services together with the captured state and the other
 * dependencies Dagger resolves. Every provider carries @PerActivity, so within a component of that
 * scope each type is built once and then shared.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.reset.ResetEventGuestsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.reset.ResetEventGuestsServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.update.UpdateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.update.UpdateEventServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.UpdateEventPresenter;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.UpdateEventPresenterImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.view.UpdateEventView;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

@dagger.Module
public class UpdateEventModule {

    @NonNull
    private final UpdateEventView view;

    /**
     * Identifies the event that the three services and the presenter act on. All of them receive
     * this single value, so they cannot disagree about which event they touch.
     */
    @NonNull
    private final String eventId;

    /**
     * Scene number handed unchanged to the presenter. This module does not check its range.
     */
    private final int scene;

    /**
     * Event data entry passed through to the presenter as given.
     */
    @NonNull
    private EventDataEntry dataEntry;

    /**
     * Dagger cannot construct a module whose constructor takes arguments. The caller must
     * therefore build this module with these values and supply it when creating the component.
     */
    public UpdateEventModule(@NonNull final UpdateEventView view, @NonNull final String eventId, final int scene, @NonNull final EventDataEntry dataEntry) {
        this.view = view;
        this.eventId = eventId;
        this.scene = scene;
        this.dataEntry = dataEntry;
    }

    @PerActivity
    @Provides
    UpdateEventService provideUpdateEventService(final EventApiEndpoint apiEndpoint, final AppUserSettings userSettings) {
        return new UpdateEventServiceImpl(apiEndpoint, userSettings, eventId);
    }

    @PerActivity
    @Provides
    DeleteEventService provideDeleteEventService(final EventApiEndpoint apiEndpoint, final AppUserSettings userSettings) {
        // Same pattern as the update service, giving a delete service bound to the same eventId.
        return new DeleteEventServiceImpl(apiEndpoint, userSettings, eventId);
    }

    @PerActivity
    @Provides
    ResetEventGuestsService provideResetEventGuestsService(final EventApiEndpoint apiEndpoint, final AppUserSettings userSettings) {
        // Same pattern again, giving a reset-guests service bound to the same eventId.
        return new ResetEventGuestsServiceImpl(apiEndpoint, userSettings, eventId);
    }

    @PerActivity
    @Provides
    UpdateEventPresenter provideUpdateEventPresenterImpl(final LoadEventOptionsRepository loadOptionsRepository, final UpdateEventService updateEventService,
                                                         final ManageEventMessenger messenger, final GetUserService getUserService,
                                                         final MinMaxDateCalculator minMaxDateCalculator, final DateTimeFormatter dateTimeFormatter,
                                                         final SceneOneEntryValidator sceneOneEntryValidator, final SceneTwoEntryValidator sceneTwoEntryValidator,
                                                         final EventService eventService, final DeleteEventService deleteEventService,
                                                         final ResetEventGuestsService resetEventGuestsService, final GuestService guestService,
                                                         final SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
                                                         final SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator) {
        // Arguments are positional and must stay in the order UpdateEventPresenterImpl's
        // constructor declares. View comes first, then the options repository, scene, messenger,
        // user service and data entry. They are followed by the calculator, formatter, validators,
        // services, eventId, event and guest services, and the two option-load validators.
        return new UpdateEventPresenterImpl(view, loadOptionsRepository, scene, messenger, getUserService, dataEntry,
                minMaxDateCalculator, dateTimeFormatter, sceneOneEntryValidator, sceneTwoEntryValidator, updateEventService,
                deleteEventService, resetEventGuestsService, eventId, eventService, guestService, sceneOneOptionsLoadValidator,
                sceneTwoOptionsLoadValidator);
    }
}
