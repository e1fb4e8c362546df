/*
 * Dagger Factory whose get() calls CopyEventModule.provideCopyEventAddFieldBuilder each time it is
 * invoked and rejects a null result.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventAddFieldBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CopyEventModule_ProvideCopyEventAddFieldBuilderFactory implements Factory<CopyEventAddFieldBuilder> {
  private final CopyEventModule module;

  public CopyEventModule_ProvideCopyEventAddFieldBuilderFactory(CopyEventModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module first fails
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CopyEventAddFieldBuilder get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideCopyEventAddFieldBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CopyEventAddFieldBuilder> create(CopyEventModule module) {
    return new CopyEventModule_ProvideCopyEventAddFieldBuilderFactory(module);
  }
}
