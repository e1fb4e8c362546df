/*
 * Supplies BadgeEntityMapper by calling BadgeDataModule.provideBadgeModelMapper on each get().
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BadgeDataModule_ProvideBadgeModelMapperFactory implements Factory<BadgeEntityMapper> {
  private final BadgeDataModule module;

  public BadgeDataModule_ProvideBadgeModelMapperFactory(BadgeDataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BadgeEntityMapper get() {
    // Each call reaches the module, which creates a new mapper, because this factory keeps no
    // instance; a null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBadgeModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BadgeEntityMapper> create(BadgeDataModule module) {
    return new BadgeDataModule_ProvideBadgeModelMapperFactory(module);
  }
}
