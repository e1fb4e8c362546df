/*
 * Produces a PrinterInfoMapper for Dagger. It takes a PrinterModelsRepository and a
 * BrotherPrintInfoRepository, each from its own provider, and combines them through
 * PrintModule.providePrinterInfoMapper. A null from the module is turned into a
 * NullPointerException instead of being returned.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.print.BrotherPrintInfoRepository;
import ch.clickon.apps.mwceasy.feature.badge.print.PrinterInfoMapper;
import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvidePrinterInfoMapperFactory
    implements Factory<PrinterInfoMapper> {
  private final PrintModule module;

  /**
   * Supplies the printer models repository, which becomes the first argument of the module method.
   */
  private final Provider<PrinterModelsRepository> printerModelsRepositoryProvider;

  /**
   * Supplies the print info repository, which is passed second.
   */
  private final Provider<BrotherPrintInfoRepository> repositoryProvider;

  public PrintModule_ProvidePrinterInfoMapperFactory(
      PrintModule module,
      Provider<PrinterModelsRepository> printerModelsRepositoryProvider,
      Provider<BrotherPrintInfoRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert printerModelsRepositoryProvider != null;
    this.printerModelsRepositoryProvider = printerModelsRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrinterInfoMapper get() {
    // Both providers are queried on every call, models repository first. The module method is then
    // invoked again, since the factory stores no result of its own.
    return Preconditions.checkNotNull(
        module.providePrinterInfoMapper(
            printerModelsRepositoryProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrinterInfoMapper> create(
      PrintModule module,
      Provider<PrinterModelsRepository> printerModelsRepositoryProvider,
      Provider<BrotherPrintInfoRepository> repositoryProvider) {
    return new PrintModule_ProvidePrinterInfoMapperFactory(
        module, printerModelsRepositoryProvider, repositoryProvider);
  }
}
