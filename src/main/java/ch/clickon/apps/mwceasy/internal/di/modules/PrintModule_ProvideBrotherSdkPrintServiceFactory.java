/*
 * Builds the PrintService behind the "brotherSdk" name by calling
 * PrintModule.provideBrotherSdkPrintService. On each get() it pulls a Printer, a PrinterInfoMapper
 * and an OsVersionUtils from their providers and passes all three to the module, then checks the
 * result against null.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.feature.badge.print.PrinterInfoMapper;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import com.brother.ptouch.sdk.Printer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvideBrotherSdkPrintServiceFactory implements Factory<PrintService> {
  private final PrintModule module;
  private final Provider<Printer> printerProvider;
  private final Provider<PrinterInfoMapper> printerInfoMapperProvider;
  private final Provider<OsVersionUtils> osVersionUtilsProvider;

  /**
   * All four references are stored unresolved, so building this factory creates no Printer or
   * mapper. Those are resolved only in get().
   */
  public PrintModule_ProvideBrotherSdkPrintServiceFactory(PrintModule module, Provider<Printer> printerProvider, Provider<PrinterInfoMapper> printerInfoMapperProvider, Provider<OsVersionUtils> osVersionUtilsProvider) {  
    assert module != null;
    this.module = module;
    assert printerProvider != null;
    this.printerProvider = printerProvider;
    assert printerInfoMapperProvider != null;
    this.printerInfoMapperProvider = printerInfoMapperProvider;
    assert osVersionUtilsProvider != null;
    this.osVersionUtilsProvider = osVersionUtilsProvider;
  }

  @Override
  public PrintService get() {  
    // Java evaluates the arguments left to right, so the Printer is requested before the mapper,
    // and the mapper before OsVersionUtils. Any side effects of those providers happen in that
    // order, and a null service from the module throws.
    return Preconditions.checkNotNull(
        module.provideBrotherSdkPrintService(printerProvider.get(), printerInfoMapperProvider.get(), osVersionUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrintService> create(PrintModule module, Provider<Printer> printerProvider, Provider<PrinterInfoMapper> printerInfoMapperProvider, Provider<OsVersionUtils> osVersionUtilsProvider) {  
    return new PrintModule_ProvideBrotherSdkPrintServiceFactory(module, printerProvider, printerInfoMapperProvider, osVersionUtilsProvider);
  }
}
