/*
 * Lets Dagger obtain a DeleteEventService. It draws an EventApiEndpoint and AppUserSettings from
 * their providers and passes them to UpdateEventModule.provideDeleteEventService, which binds them
 * to the module's event id. A null result throws NullPointerException.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateEventModule_ProvideDeleteEventServiceFactory
    implements Factory<DeleteEventService> {
  /**
   * The module instance that holds the event id; the factory only forwards calls to it.
   */
  private final UpdateEventModule module;

  private final Provider<EventApiEndpoint> apiEndpointProvider;

  private final Provider<AppUserSettings> userSettingsProvider;

  public UpdateEventModule_ProvideDeleteEventServiceFactory(
      UpdateEventModule module,
      Provider<EventApiEndpoint> apiEndpointProvider,
      Provider<AppUserSettings> userSettingsProvider) {
    // Asserts are checked only when assertions are enabled, so a null provider otherwise fails at
    // the first get().
    assert module != null;
    this.module = module;
    assert apiEndpointProvider != null;
    this.apiEndpointProvider = apiEndpointProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public DeleteEventService get() {
    // The endpoint is fetched before the settings. Each get() repeats both lookups and the module
    // call, because this factory caches nothing.
    return Preconditions.checkNotNull(
        module.provideDeleteEventService(apiEndpointProvider.get(), userSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteEventService> create(
      UpdateEventModule module,
      Provider<EventApiEndpoint> apiEndpointProvider,
      Provider<AppUserSettings> userSettingsProvider) {
    return new UpdateEventModule_ProvideDeleteEventServiceFactory(
        module, apiEndpointProvider, userSettingsProvider);
  }
}
