/*
 * Dagger Factory that builds a CreateEventPresenterImpl. It stores the CreateEventModule and one
 * Provider per injected dependency. On each get() it reads all ten providers and calls
 * provideCreateEventPresenter, which adds the module's view, restored scene and data entry. This
 * class caches nothing, so each get() yields a new presenter from the module. Whether dependencies
 * are shared is up to the providers passed in.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.create.CreateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CreateEventPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateEventModule_ProvideCreateEventPresenterFactory implements Factory<CreateEventPresenterImpl> {
  /**
   * Supplies the view, restoredScene and dataEntry, none of which come from a provider.
   */
  private final CreateEventModule module;
  /**
   * Each Provider field matches one parameter of provideCreateEventPresenter, in the same order as
   * that method's parameters.
   */
  private final Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider;
  private final Provider<CreateEventService> createEventServiceProvider;
  private final Provider<ManageEventMessenger> messengerProvider;
  private final Provider<GetUserService> getUserServiceProvider;
  private final Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider;
  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;
  private final Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider;
  private final Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider;
  private final Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider;
  private final Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider;

  /**
   * Only stores the module and its ten providers; no dependency is resolved until get().
   */
  public CreateEventModule_ProvideCreateEventPresenterFactory(
      CreateEventModule module,
      Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider,
      Provider<CreateEventService> createEventServiceProvider,
      Provider<ManageEventMessenger> messengerProvider,
      Provider<GetUserService> getUserServiceProvider,
      Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider,
      Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider,
      Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider,
      Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider) {
    // These asserts catch null arguments only when Java assertions are enabled. Otherwise the
    // failure surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert loadOptionsRepositoryProvider != null;
    this.loadOptionsRepositoryProvider = loadOptionsRepositoryProvider;
    assert createEventServiceProvider != null;
    this.createEventServiceProvider = createEventServiceProvider;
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
    assert sceneOneOptionsLoadValidatorProvider != null;
    this.sceneOneOptionsLoadValidatorProvider = sceneOneOptionsLoadValidatorProvider;
    assert sceneTwoOptionsLoadValidatorProvider != null;
    this.sceneTwoOptionsLoadValidatorProvider = sceneTwoOptionsLoadValidatorProvider;
  }

  @Override
  public CreateEventPresenterImpl get() {
    // Java evaluates the ten provider calls left to right, from the repository to the scene-two
    // options-load validator, before the module method runs. Each parameter has a different type,
    // so a swapped argument does not compile. A null presenter from the module is turned into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCreateEventPresenter(
            loadOptionsRepositoryProvider.get(), createEventServiceProvider.get(), messengerProvider.get(), getUserServiceProvider.get(), minMaxDateCalculatorProvider.get(), dateTimeFormatterProvider.get(), sceneOneEntryValidatorProvider.get(), sceneTwoEntryValidatorProvider.get(), sceneOneOptionsLoadValidatorProvider.get(), sceneTwoOptionsLoadValidatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the same arguments in the same order.
   */
  public static Factory<CreateEventPresenterImpl> create(
      CreateEventModule module,
      Provider<LoadEventOptionsRepository> loadOptionsRepositoryProvider,
      Provider<CreateEventService> createEventServiceProvider,
      Provider<ManageEventMessenger> messengerProvider,
      Provider<GetUserService> getUserServiceProvider,
      Provider<MinMaxDateCalculator> minMaxDateCalculatorProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<SceneOneEntryValidator> sceneOneEntryValidatorProvider,
      Provider<SceneTwoEntryValidator> sceneTwoEntryValidatorProvider,
      Provider<SceneOneOptionsLoadValidator> sceneOneOptionsLoadValidatorProvider,
      Provider<SceneTwoOptionsLoadValidator> sceneTwoOptionsLoadValidatorProvider) {
    // Forwards every argument unchanged. A new dependency must be added here, in the constructor,
    // in the fields and in get() in matching positions.
    return new CreateEventModule_ProvideCreateEventPresenterFactory(
        module, loadOptionsRepositoryProvider, createEventServiceProvider, messengerProvider, getUserServiceProvider, minMaxDateCalculatorProvider, dateTimeFormatterProvider, sceneOneEntryValidatorProvider, sceneTwoEntryValidatorProvider, sceneOneOptionsLoadValidatorProvider, sceneTwoOptionsLoadValidatorProvider);
  }
}
