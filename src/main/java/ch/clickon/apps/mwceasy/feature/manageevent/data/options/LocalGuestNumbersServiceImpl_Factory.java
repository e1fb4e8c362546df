/*
 * Dagger factory that builds a LocalGuestNumbersServiceImpl from a provided ResourcesHelper. Each
 * get() call asks the provider for a helper and returns a new service instance, so any
 * per-activity sharing must come from the component that uses this factory.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalGuestNumbersServiceImpl_Factory implements Factory<LocalGuestNumbersServiceImpl> {
  private final Provider<ResourcesHelper> resourcesHelperProvider;

  public LocalGuestNumbersServiceImpl_Factory(Provider<ResourcesHelper> resourcesHelperProvider) {  
    // The assert only runs when JVM assertions are enabled; otherwise a null provider fails later,
    // at the first get().
    assert resourcesHelperProvider != null;
    this.resourcesHelperProvider = resourcesHelperProvider;
  }

  @Override
  public LocalGuestNumbersServiceImpl get() {  
    return new LocalGuestNumbersServiceImpl(resourcesHelperProvider.get());
  }

  public static Factory<LocalGuestNumbersServiceImpl> create(Provider<ResourcesHelper> resourcesHelperProvider) {  
    return new LocalGuestNumbersServiceImpl_Factory(resourcesHelperProvider);
  }
}
