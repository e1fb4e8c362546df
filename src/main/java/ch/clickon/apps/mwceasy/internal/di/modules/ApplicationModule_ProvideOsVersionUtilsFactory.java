/*
 * Supplies OsVersionUtils through ApplicationModule.provideOsVersionUtils, one module call per
 * get().
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideOsVersionUtilsFactory implements Factory<OsVersionUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOsVersionUtilsFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OsVersionUtils get() {
    // The factory holds no instance, so the module creates a new OsVersionUtils each time; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOsVersionUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OsVersionUtils> create(ApplicationModule module) {
    return new ApplicationModule_ProvideOsVersionUtilsFactory(module);
  }
}
