/*
 * Dagger Factory that builds a CopyEventPresenterImpl. It holds the CopyEventModule and one
 * Provider for each injected dependency. Each get() reads every provider and passes the values to
 * provideCopyEventPresenterImpl, which adds the module's own view, event id, scene and data entry.
 * This class caches nothing, so each get() asks the module for a new presenter. Whether
 * dependencies are shared depends on the providers it was given.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CopyEventPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CopyEventModule_ProvideCopyEventPresenterImplFactory implements Factory<CopyEventPresenterImpl> {
  /**
   * Source of the view, eventId, scene and dataEntry, which come from the module's constructor and
   * not from these providers.
   */
  private final CopyEventModule module;
  /**
   * Each Provider field matches one parameter of provideCopyEventPresenterImpl, in the same order
   * as that method's parameters.
   */
  private final Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider;
  private final Provider<CopyEventService> copyServiceProvider;
  private final Provider<ManageEventMessenger> messengerProvider;
  private final Provider<GetUserService> getUserServiceProvider;
  private final Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider;
  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;
  private final Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider;
  private final Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider;
  private final Provider<EventService> eventServiceProvider;
  private final Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider;
  private final Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider;

  /**
   * Only stores the module and its eleven providers. No provider is called here, so nothing is
   * built until get().
   */
  public CopyEventModule_ProvideCopyEventPresenterImplFactory(
      CopyEventModule module,
      Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider,
      Provider<CopyEventService> copyServiceProvider,
      Provider<ManageEventMessenger> messengerProvider,
      Provider<GetUserService> getUserServiceProvider,
      Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider,
      Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider,
      Provider<EventService> eventServiceProvider,
      Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider,
      Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider) {
    // Each assert guards one argument against null, but only when assertions are enabled. Without
    // them a null provider fails later with a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert loadOptionsRepositoryProvider != null;
    this.loadOptionsRepositoryProvider = loadOptionsRepositoryProvider;
    assert copyServiceProvider != null;
    this.copyServiceProvider = copyServiceProvider;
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
    assert sceneOneOptionsLoadValidatorProvider != null;
    this.sceneOneOptionsLoadValidatorProvider = sceneOneOptionsLoadValidatorProvider;
    assert sceneTwoOptionsLoadValidatorProvider != null;
    this.sceneTwoOptionsLoadValidatorProvider = sceneTwoOptionsLoadValidatorProvider;
  }

  @Override
  public CopyEventPresenterImpl get() {
    // Java evaluates the eleven provider calls left to right, so the repository is resolved first
    // and the options-load validators last. Then the module method runs. Each parameter has a
    // different type, so a swapped argument does not compile. A null presenter is turned into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCopyEventPresenterImpl(
            loadOptionsRepositoryProvider.get(), copyServiceProvider.get(), messengerProvider.get(), getUserServiceProvider.get(), minMaxDateCalculatorProvider.get(), dateTimeFormatterProvider.get(), sceneOneEntryValidatorProvider.get(), sceneTwoEntryValidatorProvider.get(), eventServiceProvider.get(), sceneOneOptionsLoadValidatorProvider.get(), sceneTwoOptionsLoadValidatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that does the same as the constructor. It takes the same arguments in the same
   * order.
   */
  public static Factory<CopyEventPresenterImpl> create(
      CopyEventModule module,
      Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider,
      Provider<CopyEventService> copyServiceProvider,
      Provider<ManageEventMessenger> messengerProvider,
      Provider<GetUserService> getUserServiceProvider,
      Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider,
      Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider,
      Provider<EventService> eventServiceProvider,
      Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider,
      Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider) {
    // Passes the arguments through unchanged. Adding a dependency means changing this call, the
    // constructor, the fields and get() together.
    return new CopyEventModule_ProvideCopyEventPresenterImplFactory(
        module, loadOptionsRepositoryProvider, copyServiceProvider, messengerProvider, getUserServiceProvider, minMaxDateCalculatorProvider, dateTimeFormatterProvider, sceneOneEntryValidatorProvider, sceneTwoEntryValidatorProvider, eventServiceProvider, sceneOneOptionsLoadValidatorProvider, sceneTwoOptionsLoadValidatorProvider);
  }
}
