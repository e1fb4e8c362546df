/*
 * Gives Dagger the PrinterModelsRepository. It hands a Context from its provider to
 * PrintModule.providePrinterModelsService and rejects a null result.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;

import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvidePrinterModelsServiceFactory
    implements Factory<PrinterModelsRepository> {
  private final PrintModule module;

  private final Provider<Context> contextProvider;

  public PrintModule_ProvidePrinterModelsServiceFactory(
      PrintModule module, Provider<Context> contextProvider) {
    // These asserts are active only with assertions enabled. A null provider otherwise fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrinterModelsRepository get() {
    // Each get() fetches the Context anew and calls the module again, and nothing is kept between
    // calls.
    return Preconditions.checkNotNull(
        module.providePrinterModelsService(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrinterModelsRepository> create(
      PrintModule module, Provider<Context> contextProvider) {
    return new PrintModule_ProvidePrinterModelsServiceFactory(module, contextProvider);
  }
}
