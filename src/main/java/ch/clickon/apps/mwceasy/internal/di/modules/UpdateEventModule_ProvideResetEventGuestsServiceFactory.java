/*
 * Lets Dagger obtain a ResetEventGuestsService. It draws an EventApiEndpoint and AppUserSettings
 * from their providers and passes them to UpdateEventModule.provideResetEventGuestsService, which
 * ties them to the module's event id. A null result throws NullPointerException.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.reset.ResetEventGuestsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateEventModule_ProvideResetEventGuestsServiceFactory
    implements Factory<ResetEventGuestsService> {
  /**
   * The module instance carrying the event id that the reset service is built for.
   */
  private final UpdateEventModule module;

  private final Provider<EventApiEndpoint> apiEndpointProvider;

  private final Provider<AppUserSettings> userSettingsProvider;

  public UpdateEventModule_ProvideResetEventGuestsServiceFactory(
      UpdateEventModule module,
      Provider<EventApiEndpoint> apiEndpointProvider,
      Provider<AppUserSettings> userSettingsProvider) {
    // Asserts are checked only when assertions are enabled. A null provider otherwise surfaces as
    // a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert apiEndpointProvider != null;
    this.apiEndpointProvider = apiEndpointProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public ResetEventGuestsService get() {
    // The endpoint is evaluated before the settings. Every get() repeats both lookups and the
    // module call, since no instance is kept here.
    return Preconditions.checkNotNull(
        module.provideResetEventGuestsService(
            apiEndpointProvider.get(), userSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetEventGuestsService> create(
      UpdateEventModule module,
      Provider<EventApiEndpoint> apiEndpointProvider,
      Provider<AppUserSettings> userSettingsProvider) {
    return new UpdateEventModule_ProvideResetEventGuestsServiceFactory(
        module, apiEndpointProvider, userSettingsProvider);
  }
}
