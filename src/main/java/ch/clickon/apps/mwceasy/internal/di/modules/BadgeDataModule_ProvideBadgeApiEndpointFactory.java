/*
 * Supplies BadgeApiEndpoint by drawing the EventsApp from its provider and passing it to
 * BadgeDataModule.provideBadgeApiEndpoint. The provider is read only inside get(), so the
 * application is resolved when the endpoint is requested, not when the factory is built.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeDataModule_ProvideBadgeApiEndpointFactory implements Factory<BadgeApiEndpoint> {
  private final BadgeDataModule module;
  private final Provider<EventsApp> applicationProvider;

  public BadgeDataModule_ProvideBadgeApiEndpointFactory(BadgeDataModule module, Provider<EventsApp> applicationProvider) {
    // These asserts check only when assertions are enabled; a null slipping past them fails later
    // inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BadgeApiEndpoint get() {
    // The application is fetched before the module call, and nothing is cached here; a null
    // endpoint from RestClient throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBadgeApiEndpoint(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BadgeApiEndpoint> create(BadgeDataModule module, Provider<EventsApp> applicationProvider) {
    return new BadgeDataModule_ProvideBadgeApiEndpointFactory(module, applicationProvider);
  }
}
