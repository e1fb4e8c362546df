/*
 * Dagger Factory behind the "toGuest" SendToService binding. Its get() resolves a BadgeApiEndpoint
 * and an AppUserSettings and passes them to BadgeModule.provideSendToGuestService. That method
 * adds the module's event and guest ids.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fields and constructor match the admin factory exactly; the only difference is the call to
 * provideSendToGuestService in get().
 */
public final class BadgeModule_ProvideSendToGuestServiceFactory implements Factory<SendToService> {
  private final BadgeModule module;

  private final Provider<BadgeApiEndpoint> badgeApiEndpointProvider;

  private final Provider<AppUserSettings> settingsProvider;

  /**
   * The asserts run only with assertions enabled, so without them a null provider is stored
   * silently.
   */
  public BadgeModule_ProvideSendToGuestServiceFactory(
      BadgeModule module,
      Provider<BadgeApiEndpoint> badgeApiEndpointProvider,
      Provider<AppUserSettings> settingsProvider) {  
    assert module != null;
    this.module = module;
    assert badgeApiEndpointProvider != null;
    this.badgeApiEndpointProvider = badgeApiEndpointProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Resolves both providers on every call, so the settings are read at the moment the service is
   * built; a null result is rejected by Preconditions.checkNotNull.
   */
  @Override
  public SendToService get() {  
    return Preconditions.checkNotNull(
        module.provideSendToGuestService(badgeApiEndpointProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendToService> create(
      BadgeModule module,
      Provider<BadgeApiEndpoint> badgeApiEndpointProvider,
      Provider<AppUserSettings> settingsProvider) {  
    return new BadgeModule_ProvideSendToGuestServiceFactory(
        module,
        badgeApiEndpointProvider,
        settingsProvider);
  }
}
