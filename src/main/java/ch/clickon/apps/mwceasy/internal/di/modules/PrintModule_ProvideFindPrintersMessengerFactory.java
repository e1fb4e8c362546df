/*
 * Supplies FindPrintersMessenger through PrintModule.provideFindPrintersMessenger. On each get()
 * it takes a Context from the provider, passes it to the module, and rejects a null result.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;

import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvideFindPrintersMessengerFactory implements Factory<FindPrintersMessenger> {
  private final PrintModule module;
  private final Provider<Context> contextProvider;

  /**
   * The Context provider is held as it is, and its value is looked up only when a messenger is
   * requested.
   */
  public PrintModule_ProvideFindPrintersMessengerFactory(PrintModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FindPrintersMessenger get() {  
    // If the module returns null, checkNotNull throws a NullPointerException with the fixed
    // message, so the presenter never receives a null messenger.
    return Preconditions.checkNotNull(
        module.provideFindPrintersMessenger(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindPrintersMessenger> create(PrintModule module, Provider<Context> contextProvider) {  
    return new PrintModule_ProvideFindPrintersMessengerFactory(module, contextProvider);
  }
}
