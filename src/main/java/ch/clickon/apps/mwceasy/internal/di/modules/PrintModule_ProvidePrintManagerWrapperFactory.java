/*
 * Wraps the Android PrintManager for Dagger. get() obtains a PrintManager from its provider,
 * passes it to PrintModule.providePrintManagerWrapper and throws if the module returns null.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.print.PrintManager;

import ch.clickon.apps.mwceasy.feature.badge.print.PrintManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvidePrintManagerWrapperFactory
    implements Factory<PrintManagerWrapper> {
  private final PrintModule module;

  /**
   * Source of the PrintManager to be wrapped, queried once per get() call.
   */
  private final Provider<PrintManager> managerProvider;

  public PrintModule_ProvidePrintManagerWrapperFactory(
      PrintModule module, Provider<PrintManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public PrintManagerWrapper get() {
    // Nothing is held between calls, so each get() fetches the manager again and asks the module
    // for a wrapper around it. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePrintManagerWrapper(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrintManagerWrapper> create(
      PrintModule module, Provider<PrintManager> managerProvider) {
    return new PrintModule_ProvidePrintManagerWrapperFactory(module, managerProvider);
  }
}
