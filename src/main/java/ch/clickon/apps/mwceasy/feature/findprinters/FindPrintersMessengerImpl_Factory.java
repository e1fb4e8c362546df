/*
 * Creates FindPrintersMessengerImpl instances for injection. Each get() builds a new instance with
 * whatever Context the provider supplies at that moment, and nothing is cached here.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindPrintersMessengerImpl_Factory implements Factory<FindPrintersMessengerImpl> {
  private final Provider<Context> contextProvider;

  public FindPrintersMessengerImpl_Factory(Provider<Context> contextProvider) {  
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FindPrintersMessengerImpl get() {  
    return new FindPrintersMessengerImpl(contextProvider.get());
  }

  public static Factory<FindPrintersMessengerImpl> create(Provider<Context> contextProvider) {  
      return new FindPrintersMessengerImpl_Factory(contextProvider);
  }
}
