/*
 * Supplies the Android PrintManager to Dagger. get() takes a Context from its provider, passes it
 * to PrintModule.providePrintManager and refuses a null result.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;
import android.print.PrintManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvidePrintManagerFactory implements Factory<PrintManager> {
  private final PrintModule module;

  private final Provider<Context> contextProvider;

  public PrintModule_ProvidePrintManagerFactory(
      PrintModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrintManager get() {
    // The Context is requested on each call, so the manager comes from whatever Context the
    // provider returns at that moment. A null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePrintManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrintManager> create(
      PrintModule module, Provider<Context> contextProvider) {
    return new PrintModule_ProvidePrintManagerFactory(module, contextProvider);
  }
}
