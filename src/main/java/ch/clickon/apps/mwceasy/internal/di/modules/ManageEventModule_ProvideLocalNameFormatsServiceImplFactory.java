/*
 * Supplies the PickOptionsService built by ManageEventModule.provideLocalNameFormatsServiceImpl.
 * It follows the same path as the guest-numbers factory: a ResourcesHelper from the provider goes
 * into the module method, and a null result is rejected.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageEventModule_ProvideLocalNameFormatsServiceImplFactory implements Factory<PickOptionsService> {
  private final ManageEventModule module;
  private final Provider<ResourcesHelper> resHelperProvider;

  /**
   * Both arguments are stored as they are, and the ResourcesHelper provider is not asked for a
   * value until get() runs.
   */
  public ManageEventModule_ProvideLocalNameFormatsServiceImplFactory(ManageEventModule module, Provider<ResourcesHelper> resHelperProvider) {  
    assert module != null;
    this.module = module;
    assert resHelperProvider != null;
    this.resHelperProvider = resHelperProvider;
  }

  @Override
  public PickOptionsService get() {  
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideLocalNameFormatsServiceImpl(resHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PickOptionsService> create(ManageEventModule module, Provider<ResourcesHelper> resHelperProvider) {  
    return new ManageEventModule_ProvideLocalNameFormatsServiceImplFactory(module, resHelperProvider);
  }
}
