/*
 * Supplies LoadBadgeService by drawing the badge endpoint and AppUserSettings from their providers
 * and passing them to BadgeDataModule.provideLoadBadgeService. The providers are stored at
 * construction and read only in get(), so the endpoint and the settings are resolved at request
 * time.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.LoadBadgeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeDataModule_ProvideLoadBadgeServiceFactory implements Factory<LoadBadgeService> {
  private final BadgeDataModule module;
  private final Provider<BadgeApiEndpoint> badgeApiEndpointProvider;
  private final Provider<AppUserSettings> settingsProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise the null is kept
   * and fails when get() dereferences it.
   */
  public BadgeDataModule_ProvideLoadBadgeServiceFactory(
      BadgeDataModule module,
      Provider<BadgeApiEndpoint> badgeApiEndpointProvider,
      Provider<AppUserSettings> settingsProvider) {
    assert module != null;
    this.module = module;
    assert badgeApiEndpointProvider != null;
    this.badgeApiEndpointProvider = badgeApiEndpointProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoadBadgeService get() {
    // The endpoint provider runs before the settings provider because Java evaluates arguments
    // left to right, so a failure building the endpoint stops the call before the settings are
    // touched; a null service throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoadBadgeService(badgeApiEndpointProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the plain factory as a Factory; each get() on it builds a new service unless the
   * caller keeps the result.
   */
  public static Factory<LoadBadgeService> create(
      BadgeDataModule module,
      Provider<BadgeApiEndpoint> badgeApiEndpointProvider,
      Provider<AppUserSettings> settingsProvider) {
    return new BadgeDataModule_ProvideLoadBadgeServiceFactory(
        module, badgeApiEndpointProvider, settingsProvider);
  }
}
