/*
 * Creates LocalDurationServiceImpl objects for dependency injection, pulling a ResourcesHelper
 * from the supplied provider each time.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDurationServiceImpl_Factory implements Factory<LocalDurationServiceImpl>{
  private final Provider<ResourcesHelper> resourcesHelperProvider;
  
  public LocalDurationServiceImpl_Factory(Provider<ResourcesHelper> resourcesHelperProvider) {  
    // This is checked only when assertions are enabled; otherwise a null provider fails later in
    // get().
    assert resourcesHelperProvider != null;
    this.resourcesHelperProvider = resourcesHelperProvider;
  }

  @Override
  public LocalDurationServiceImpl get() {  
    // No caching: every get() yields a fresh service.
    return new LocalDurationServiceImpl(resourcesHelperProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<LocalDurationServiceImpl> create(Provider<ResourcesHelper> resourcesHelperProvider) {  
    return new LocalDurationServiceImpl_Factory(resourcesHelperProvider);
  }
}
