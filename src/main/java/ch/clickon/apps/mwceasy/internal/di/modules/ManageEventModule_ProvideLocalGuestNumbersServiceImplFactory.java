/*
 * Supplies the PickOptionsService built by ManageEventModule.provideLocalGuestNumbersServiceImpl.
 * Each get() takes a ResourcesHelper from the injected provider, passes it to the module method
 * and returns the result, with a null result rejected.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageEventModule_ProvideLocalGuestNumbersServiceImplFactory implements Factory<PickOptionsService> {
  private final ManageEventModule module;
  private final Provider<ResourcesHelper> resHelperProvider;

  public ManageEventModule_ProvideLocalGuestNumbersServiceImplFactory(ManageEventModule module, Provider<ResourcesHelper> resHelperProvider) {  
    // A plain assert only runs when the JVM has assertions enabled, so without them a null module
    // is caught only later, as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert resHelperProvider != null;
    this.resHelperProvider = resHelperProvider;
  }

  @Override
  public PickOptionsService get() {  
    // Nothing is cached here, so every get() calls the module method again with whatever
    // ResourcesHelper the provider hands out at that moment.
    return Preconditions.checkNotNull(
        module.provideLocalGuestNumbersServiceImpl(resHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PickOptionsService> create(ManageEventModule module, Provider<ResourcesHelper> resHelperProvider) {  
    return new ManageEventModule_ProvideLocalGuestNumbersServiceImplFactory(module, resHelperProvider);
  }
}
