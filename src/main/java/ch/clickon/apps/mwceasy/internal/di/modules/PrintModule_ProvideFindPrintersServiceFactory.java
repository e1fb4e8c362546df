/*
 * Supplies FindPrintersService by passing a Printer from its provider to
 * PrintModule.provideFindPrintersService, and turns a null result into an exception.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersService;

import com.brother.ptouch.sdk.Printer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvideFindPrintersServiceFactory implements Factory<FindPrintersService> {
  private final PrintModule module;
  private final Provider<Printer> printerProvider;

  /**
   * The Printer provider is only stored here, so the Printer is requested only when get() runs.
   */
  public PrintModule_ProvideFindPrintersServiceFactory(PrintModule module, Provider<Printer> printerProvider) {  
    assert module != null;
    this.module = module;
    assert printerProvider != null;
    this.printerProvider = printerProvider;
  }

  @Override
  public FindPrintersService get() {  
    // Each get() resolves the Printer again and calls the module method again. A null return
    // throws rather than reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideFindPrintersService(printerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindPrintersService> create(PrintModule module, Provider<Printer> printerProvider) {  
    return new PrintModule_ProvideFindPrintersServiceFactory(module, printerProvider);
  }
}
