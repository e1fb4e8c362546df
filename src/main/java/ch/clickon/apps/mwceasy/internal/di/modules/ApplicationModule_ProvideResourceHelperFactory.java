/*
 * Supplies ResourcesHelper by calling ApplicationModule.provideResourceHelper whenever get() runs.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideResourceHelperFactory implements Factory<ResourcesHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideResourceHelperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ResourcesHelper get() {
    // Each call builds a new helper from the application's current Resources, as nothing is cached
    // here; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideResourceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourcesHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideResourceHelperFactory(module);
  }
}
