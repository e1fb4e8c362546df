/*
 * Builds LocalBadgeFormatsServiceImpl on demand, asking its provider for a ResourcesHelper on each
 * get().
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalBadgeFormatsServiceImpl_Factory implements Factory<LocalBadgeFormatsServiceImpl>{
  private final Provider<ResourcesHelper> resourcesHelperProvider;
  
  public LocalBadgeFormatsServiceImpl_Factory(Provider<ResourcesHelper> resourcesHelperProvider) {  
    // This null check runs only when Java assertions are enabled.
    assert resourcesHelperProvider != null;
    this.resourcesHelperProvider = resourcesHelperProvider;
  }

  @Override
  public LocalBadgeFormatsServiceImpl get() {  
    // Each call constructs a new instance; any scoping happens outside this factory.
    return new LocalBadgeFormatsServiceImpl(resourcesHelperProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<LocalBadgeFormatsServiceImpl> create(Provider<ResourcesHelper> resourcesHelperProvider) {  
    return new LocalBadgeFormatsServiceImpl_Factory(resourcesHelperProvider);
  }
}
