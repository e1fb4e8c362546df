/*
 * Dagger factory for ManageEventMessengerImpl: each get call asks the Context provider for a
 * Context and builds a new instance from it.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageEventMessengerImpl_Factory implements Factory<ManageEventMessengerImpl> {
  private final Provider<Context> contextProvider;

  public ManageEventMessengerImpl_Factory(Provider<Context> contextProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails later in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ManageEventMessengerImpl get() {  
    return new ManageEventMessengerImpl(contextProvider.get());
  }

  public static Factory<ManageEventMessengerImpl> create(Provider<Context> contextProvider) {  
    return new ManageEventMessengerImpl_Factory(contextProvider);
  }
}
