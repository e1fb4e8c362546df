/*
 * Supplies an UpdateEventPresenter to Dagger by taking fourteen collaborators from their providers
 * and handing them to UpdateEventModule.provideUpdateEventPresenterImpl. The constructor, or the
 * static create method, stores the module and the providers once. Each later get() call resolves
 * every provider again, calls the module method and rejects a null result. The factory keeps no
 * presenter of its own, so any reuse of instances depends on what the providers and the module
 * method return.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.reset.ResetEventGuestsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.update.UpdateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.UpdateEventPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateEventModule_ProvideUpdateEventPresenterImplFactory implements Factory<UpdateEventPresenter> {
  /**
   * Module whose provide method does the actual construction; it is held so that get() can call it
   * on every request.
   */
  private final UpdateEventModule module;
  /**
   * The fields are declared, taken by the constructor and passed in get() in one fixed order, so
   * keep these three lists aligned when adding or removing a dependency.
   */
  private final Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider;
  private final Provider<UpdateEventService> updateEventServiceProvider;
  private final Provider<ManageEventMessenger> messengerProvider;
  private final Provider<GetUserService> getUserServiceProvider;
  private final Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider;
  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;
  private final Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider;
  private final Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider;
  private final Provider<EventService> eventServiceProvider;
  private final Provider<DeleteEventService> deleteEventServiceProvider;
  private final Provider<ResetEventGuestsService> resetEventGuestsServiceProvider;
  private final Provider<GuestService> guestServiceProvider;
  private final Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider;
  private final Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider;

  /**
   * Only stores references and resolves nothing, so a dependency that cannot be built fails at the
   * first get() and not here.
   */
  public UpdateEventModule_ProvideUpdateEventPresenterImplFactory(
      UpdateEventModule module,
      Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider,
      Provider<UpdateEventService> updateEventServiceProvider,
      Provider<ManageEventMessenger> messengerProvider,
      Provider<GetUserService> getUserServiceProvider,
      Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider,
      Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider,
      Provider<EventService> eventServiceProvider,
      Provider<DeleteEventService> deleteEventServiceProvider,
      Provider<ResetEventGuestsService> resetEventGuestsServiceProvider,
      Provider<GuestService> guestServiceProvider,
      Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider,
      Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider) {
    // These null checks run only when the JVM has assertions enabled, for example with -ea.
    // Otherwise a null module or provider is stored as given and shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert loadOptionsRepositoryProvider != null;
    this.loadOptionsRepositoryProvider = loadOptionsRepositoryProvider;
    assert updateEventServiceProvider != null;
    this.updateEventServiceProvider = updateEventServiceProvider;
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
    assert getUserServiceProvider != null;
    this.getUserServiceProvider = getUserServiceProvider;
    assert minMaxDateCalculatorProvider != null;
    this.minMaxDateCalculatorProvider = minMaxDateCalculatorProvider;
    assert dateTimeFormatterProvider != null;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    assert sceneOneEntryValidatorProvider != null;
    this.sceneOneEntryValidatorProvider = sceneOneEntryValidatorProvider;
    assert sceneTwoEntryValidatorProvider != null;
    this.sceneTwoEntryValidatorProvider = sceneTwoEntryValidatorProvider;
    assert eventServiceProvider != null;
    this.eventServiceProvider = eventServiceProvider;
    assert deleteEventServiceProvider != null;
    this.deleteEventServiceProvider = deleteEventServiceProvider;
    assert resetEventGuestsServiceProvider != null;
    this.resetEventGuestsServiceProvider = resetEventGuestsServiceProvider;
    assert guestServiceProvider != null;
    this.guestServiceProvider = guestServiceProvider;
    assert sceneOneOptionsLoadValidatorProvider != null;
    this.sceneOneOptionsLoadValidatorProvider = sceneOneOptionsLoadValidatorProvider;
    assert sceneTwoOptionsLoadValidatorProvider != null;
    this.sceneTwoOptionsLoadValidatorProvider = sceneTwoOptionsLoadValidatorProvider;
  }

  /**
   * Java evaluates the arguments left to right, so all fourteen providers are resolved in the
   * order written before the module method runs. A provider that throws stops the call before any
   * presenter is built.
   */
  @Override
  public UpdateEventPresenter get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with the
    // message below, so the null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideUpdateEventPresenterImpl(
            loadOptionsRepositoryProvider.get(),
            updateEventServiceProvider.get(),
            messengerProvider.get(),
            getUserServiceProvider.get(),
            minMaxDateCalculatorProvider.get(),
            dateTimeFormatterProvider.get(),
            sceneOneEntryValidatorProvider.get(),
            sceneTwoEntryValidatorProvider.get(),
            eventServiceProvider.get(),
            deleteEventServiceProvider.get(),
            resetEventGuestsServiceProvider.get(),
            guestServiceProvider.get(),
            sceneOneOptionsLoadValidatorProvider.get(),
            sceneTwoOptionsLoadValidatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor, with no extra checks or caching.
   * create(m, p1, …, p14) and new …(m, p1, …, p14) produce equivalent factories.
   */
  public static Factory<UpdateEventPresenter> create(
      UpdateEventModule module,
      Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider,
      Provider<UpdateEventService> updateEventServiceProvider,
      Provider<ManageEventMessenger> messengerProvider,
      Provider<GetUserService> getUserServiceProvider,
      Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider,
      Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider,
      Provider<EventService> eventServiceProvider,
      Provider<DeleteEventService> deleteEventServiceProvider,
      Provider<ResetEventGuestsService> resetEventGuestsServiceProvider,
      Provider<GuestService> guestServiceProvider,
      Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider,
      Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider) {
    return new UpdateEventModule_ProvideUpdateEventPresenterImplFactory(
        module, 
        loadOptionsRepositoryProvider, 
        updateEventServiceProvider, 
        messengerProvider, 
        getUserServiceProvider, 
        minMaxDateCalculatorProvider, 
        dateTimeFormatterProvider, 
        sceneOneEntryValidatorProvider, 
        sceneTwoEntryValidatorProvider, 
        eventServiceProvider, 
        deleteEventServiceProvider, 
        resetEventGuestsServiceProvider, 
        guestServiceProvider, 
        sceneOneOptionsLoadValidatorProvider, 
        sceneTwoOptionsLoadValidatorProvider);
  }
}
