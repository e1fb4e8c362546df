/*
 * Supplies AppUserSettings by calling ApplicationModule.provideAppUserSettings whenever get()
 * runs.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppUserSettingsFactory implements Factory<AppUserSettings> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppUserSettingsFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppUserSettings get() {
    // get() keeps nothing, so each call builds a new AppUserSettings through the module; a null
    // return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAppUserSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppUserSettings> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppUserSettingsFactory(module);
  }
}
