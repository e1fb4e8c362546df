/*
 * Supplies BadgeModel by drawing a LoadBadgeService and a BadgeEntityMapper from their providers
 * and passing both to BadgeDataModule.provideBadgeModel. Both providers are read only inside
 * get(), so constructing this factory does not build the service, the endpoint or the mapper.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeEntityMapper;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.LoadBadgeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeDataModule_ProvideBadgeModelFactory implements Factory<BadgeModel> {
  private final BadgeDataModule module;
  private final Provider<LoadBadgeService> serviceProvider;
  private final Provider<BadgeEntityMapper> mapperProvider;

  /**
   * The module and both providers must be non-null; with assertions disabled a null is stored and
   * surfaces as NullPointerException on the first get().
   */
  public BadgeDataModule_ProvideBadgeModelFactory(
      BadgeDataModule module,
      Provider<LoadBadgeService> serviceProvider,
      Provider<BadgeEntityMapper> mapperProvider) {
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BadgeModel get() {
    // The arguments are evaluated left to right, so the service, and with it the endpoint chain,
    // is resolved before the mapper; a null model throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBadgeModel(serviceProvider.get(), mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BadgeModel> create(
      BadgeDataModule module,
      Provider<LoadBadgeService> serviceProvider,
      Provider<BadgeEntityMapper> mapperProvider) {
    return new BadgeDataModule_ProvideBadgeModelFactory(module, serviceProvider, mapperProvider);
  }
}
