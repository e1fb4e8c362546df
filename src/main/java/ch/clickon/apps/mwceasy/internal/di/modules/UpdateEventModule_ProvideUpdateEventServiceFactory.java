/*
 * Builds the UpdateEventService for Dagger by reading an EventApiEndpoint and the AppUserSettings
 * from their providers and passing both to UpdateEventModule.provideUpdateEventService. Both
 * providers are resolved again on each get() call, and the factory stores no service of its own.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.update.UpdateEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateEventModule_ProvideUpdateEventServiceFactory implements Factory<UpdateEventService> {
  private final UpdateEventModule module;
  private final Provider<EventApiEndpoint> apiEndpointProvider;
  private final Provider<AppUserSettings> userSettingsProvider;

  public UpdateEventModule_ProvideUpdateEventServiceFactory(
      UpdateEventModule module,
      Provider<EventApiEndpoint> apiEndpointProvider,
      Provider<AppUserSettings> userSettingsProvider) {
    // Checked only when assertions are enabled; otherwise a null is kept and fails later inside
    // get().
    assert module != null;
    this.module = module;
    assert apiEndpointProvider != null;
    this.apiEndpointProvider = apiEndpointProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public UpdateEventService get() {
    // The endpoint is resolved before the settings, in argument order. A null service from the
    // module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideUpdateEventService(apiEndpointProvider.get(), userSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateEventService> create(
      UpdateEventModule module,
      Provider<EventApiEndpoint> apiEndpointProvider,
      Provider<AppUserSettings> userSettingsProvider) {
    return new UpdateEventModule_ProvideUpdateEventServiceFactory(module, apiEndpointProvider, userSettingsProvider);
  }
}
