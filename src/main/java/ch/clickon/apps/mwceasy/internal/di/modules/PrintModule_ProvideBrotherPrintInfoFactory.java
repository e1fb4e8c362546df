package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;

import ch.clickon.apps.mwceasy.feature.badge.print.BrotherPrintInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Bridges the graph to PrintModule.provideBrotherPrintInfo. On each get() it pulls a Context from
 * its provider and passes it in, yielding the BrotherPrintInfoRepository that PrinterInfoMapper
 * depends on.
 */
public final class PrintModule_ProvideBrotherPrintInfoFactory implements Factory<BrotherPrintInfoRepository> {
  private final PrintModule module;
  private final Provider<Context> contextProvider;

  /**
   * Only the providers are stored here, so resolving the Context waits until get() is called.
   */
  public PrintModule_ProvideBrotherPrintInfoFactory(PrintModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BrotherPrintInfoRepository get() {  
    // A null repository from the module is turned into a NullPointerException instead of being
    // handed on to PrinterInfoMapper.
    return Preconditions.checkNotNull(
        module.provideBrotherPrintInfo(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrotherPrintInfoRepository> create(PrintModule module, Provider<Context> contextProvider) {  
    return new PrintModule_ProvideBrotherPrintInfoFactory(module, contextProvider);
  }
}
