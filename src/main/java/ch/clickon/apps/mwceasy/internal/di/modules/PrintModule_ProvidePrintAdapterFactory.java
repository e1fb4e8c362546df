/*
 * Hands Dagger a PrintAdapter by calling PrintModule.providePrintAdapter, which takes no
 * dependencies, and throwing if that call returns null.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.print.PrintAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintModule_ProvidePrintAdapterFactory implements Factory<PrintAdapter> {
  private final PrintModule module;

  public PrintModule_ProvidePrintAdapterFactory(PrintModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PrintAdapter get() {
    // The module is called again on every get(), because the factory itself stores nothing.
    return Preconditions.checkNotNull(
        module.providePrintAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrintAdapter> create(PrintModule module) {
    return new PrintModule_ProvidePrintAdapterFactory(module);
  }
}
