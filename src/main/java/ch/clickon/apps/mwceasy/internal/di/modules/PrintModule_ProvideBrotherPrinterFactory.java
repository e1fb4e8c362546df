/*
 * Calls PrintModule.provideBrotherPrinter to supply the Brother SDK Printer that both print and
 * discovery services take, and rejects a null result.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import com.brother.ptouch.sdk.Printer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintModule_ProvideBrotherPrinterFactory implements Factory<Printer> {
  private final PrintModule module;

  public PrintModule_ProvideBrotherPrinterFactory(PrintModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Printer get() {  
    // This factory does no caching of its own, so each get() reaches the module method again.
    return Preconditions.checkNotNull(
        module.provideBrotherPrinter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Printer> create(PrintModule module) {  
    return new PrintModule_ProvideBrotherPrinterFactory(module);
  }
}
