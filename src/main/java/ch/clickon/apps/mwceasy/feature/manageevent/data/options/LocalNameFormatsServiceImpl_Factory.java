/*
 * Dagger factory that creates a new LocalNameFormatsServiceImpl on every get(), passing in a
 * ResourcesHelper taken from the injected provider at that moment.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalNameFormatsServiceImpl_Factory implements Factory<LocalNameFormatsServiceImpl> {
  private final Provider<ResourcesHelper> resourcesHelperProvider;

  public LocalNameFormatsServiceImpl_Factory(Provider<ResourcesHelper> resourcesHelperProvider) {  
    // The null check only takes effect when assertions are enabled at runtime.
    assert resourcesHelperProvider != null;
    this.resourcesHelperProvider = resourcesHelperProvider;
  }

  @Override
  public LocalNameFormatsServiceImpl get() {  
    return new LocalNameFormatsServiceImpl(resourcesHelperProvider.get());
  }

  public static Factory<LocalNameFormatsServiceImpl> create(Provider<ResourcesHelper> resourcesHelperProvider) {  
    return new LocalNameFormatsServiceImpl_Factory(resourcesHelperProvider);
  }
}
