/*
 * Exposes ManageEventMessenger by delegating to ManageEventModule.provideManageEventMessenger. The
 * factory fetches a ManageEventMessengerImpl from its provider and passes it in, so the module
 * decides how the concrete messenger is presented as the interface.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessengerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageEventModule_ProvideManageEventMessengerFactory implements Factory<ManageEventMessenger> {
  private final ManageEventModule module;
  private final Provider<ManageEventMessengerImpl> messengerProvider;

  /**
   * The provider is kept unresolved, which means a ManageEventMessengerImpl is only created or
   * fetched once get() is called.
   */
  public ManageEventModule_ProvideManageEventMessengerFactory(ManageEventModule module, Provider<ManageEventMessengerImpl> messengerProvider) {  
    assert module != null;
    this.module = module;
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
  }

  @Override
  public ManageEventMessenger get() {  
    // If the module method returns null, Preconditions.checkNotNull throws instead of passing null
    // on.
    return Preconditions.checkNotNull(
        module.provideManageEventMessenger(messengerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManageEventMessenger> create(ManageEventModule module, Provider<ManageEventMessengerImpl> messengerProvider) {  
    return new ManageEventModule_ProvideManageEventMessengerFactory(module, messengerProvider);
  }
}
