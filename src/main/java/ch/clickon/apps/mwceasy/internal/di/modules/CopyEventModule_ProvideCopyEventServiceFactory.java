/*
 * Dagger Factory that builds a CopyEventService. On each get() it reads the endpoint, the settings
 * and the field builder from its providers and passes them to
 * CopyEventModule.provideCopyEventService, which adds the module's eventId. A null result is
 * rejected.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventAddFieldBuilder;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CopyEventModule_ProvideCopyEventServiceFactory implements Factory<CopyEventService> {
  /**
   * Supplies the eventId, which the providers do not carry.
   */
  private final CopyEventModule module;
  private final Provider<EventApiEndpoint> endpointProvider;
  private final Provider<AppUserSettings> settingsProvider;
  private final Provider<CopyEventAddFieldBuilder> fieldBuilderProvider;

  public CopyEventModule_ProvideCopyEventServiceFactory(
      CopyEventModule module,
      Provider<EventApiEndpoint> endpointProvider,
      Provider<AppUserSettings> settingsProvider,
      Provider<CopyEventAddFieldBuilder> fieldBuilderProvider) {
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert fieldBuilderProvider != null;
    this.fieldBuilderProvider = fieldBuilderProvider;
  }

  @Override
  public CopyEventService get() {
    // The providers are read in endpoint, settings, field builder order, matching the module
    // method's parameters. Each get() returns whatever the module creates; this class keeps no
    // instance.
    return Preconditions.checkNotNull(
        module.provideCopyEventService(endpointProvider.get(), settingsProvider.get(), fieldBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CopyEventService> create(
      CopyEventModule module,
      Provider<EventApiEndpoint> endpointProvider,
      Provider<AppUserSettings> settingsProvider,
      Provider<CopyEventAddFieldBuilder> fieldBuilderProvider) {
    // Same as calling the constructor directly.
    return new CopyEventModule_ProvideCopyEventServiceFactory(
        module, endpointProvider, settingsProvider, fieldBuilderProvider);
  }
}
