/*
 * Assembles FindPrintersContract.Presenter through PrintModule.provideFindPrintersPresenterImpl.
 * On each get() it resolves a messenger, a printer models repository and a find-printers service
 * from three providers and passes them in that order. Whether those objects are fresh or shared
 * depends on those providers, not on this class, and a null presenter is rejected.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersContract;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersMessenger;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersService;
import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvideFindPrintersPresenterImplFactory implements Factory<FindPrintersContract.Presenter> {
  private final PrintModule module;
  private final Provider<FindPrintersMessenger> messengerProvider;
  private final Provider<PrinterModelsRepository> modelsServiceProvider;
  private final Provider<FindPrintersService> findServiceProvider;

  /**
   * Each provider is checked by assert before it is stored. The dependencies themselves stay
   * unresolved until get().
   */
  public PrintModule_ProvideFindPrintersPresenterImplFactory(PrintModule module, Provider<FindPrintersMessenger> messengerProvider, Provider<PrinterModelsRepository> modelsServiceProvider, Provider<FindPrintersService> findServiceProvider) {  
    assert module != null;
    this.module = module;
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
    assert modelsServiceProvider != null;
    this.modelsServiceProvider = modelsServiceProvider;
    assert findServiceProvider != null;
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public FindPrintersContract.Presenter get() {  
    // The arguments are fetched left to right: messenger, then models repository, then find
    // service. Those three match the module method's parameters in the same positions, so
    // reordering them here would pass values to the wrong parameters and the code would no longer
    // compile.
    return Preconditions.checkNotNull(
        module.provideFindPrintersPresenterImpl(messengerProvider.get(), modelsServiceProvider.get(), findServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindPrintersContract.Presenter> create(PrintModule module, Provider<FindPrintersMessenger> messengerProvider, Provider<PrinterModelsRepository> modelsServiceProvider, Provider<FindPrintersService> findServiceProvider) {  
    return new PrintModule_ProvideFindPrintersPresenterImplFactory(module, messengerProvider, modelsServiceProvider, findServiceProvider);
  }
}
