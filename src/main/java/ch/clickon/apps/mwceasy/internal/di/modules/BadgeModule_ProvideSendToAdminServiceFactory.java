/*
 * Dagger Factory behind the "toAdmin" SendToService binding. Its get() resolves a BadgeApiEndpoint
 * and an AppUserSettings and passes them to BadgeModule.provideSendToAdminService. That method
 * also adds the event and guest ids stored in the module.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the same type as the guest factory; only the module method it calls tells the two
 * apart.
 */
public final class BadgeModule_ProvideSendToAdminServiceFactory implements Factory<SendToService> {
  private final BadgeModule module;

  private final Provider<BadgeApiEndpoint> badgeApiEndpointProvider;

  private final Provider<AppUserSettings> settingsProvider;

  /**
   * The asserts run only with assertions enabled, so without them a null provider is stored
   * silently.
   */
  public BadgeModule_ProvideSendToAdminServiceFactory(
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
   * Passes the endpoint first and the settings second, matching the module method; a null result
   * throws NullPointerException with the quoted message.
   */
  @Override
  public SendToService get() {  
    return Preconditions.checkNotNull(
        module.provideSendToAdminService(badgeApiEndpointProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendToService> create(
      BadgeModule module,
      Provider<BadgeApiEndpoint> badgeApiEndpointProvider,
      Provider<AppUserSettings> settingsProvider) {  
    return new BadgeModule_ProvideSendToAdminServiceFactory(
        module,
        badgeApiEndpointProvider,
        settingsProvider);
  }
}
