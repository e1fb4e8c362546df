/*
 * Supplies DataBase by first drawing AppUserSettings from its provider and then calling
 * ApplicationModule.provideDataBase with it. Because nothing is stored, each get() returns
 * whatever the module reports at that moment.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.DataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataBaseFactory implements Factory<DataBase> {
  private final ApplicationModule module;
  private final Provider<AppUserSettings> appUserSettingsProvider;

  public ApplicationModule_ProvideDataBaseFactory(ApplicationModule module, Provider<AppUserSettings> appUserSettingsProvider) {
    // The assert checks apply only when assertions are enabled; otherwise a null argument is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert appUserSettingsProvider != null;
    this.appUserSettingsProvider = appUserSettingsProvider;
  }

  @Override
  public DataBase get() {
    // The settings provider is called before the module method, so AppUserSettings is resolved
    // even though the database comes from the application; a null database throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataBase(appUserSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataBase> create(ApplicationModule module, Provider<AppUserSettings> appUserSettingsProvider) {
    return new ApplicationModule_ProvideDataBaseFactory(module, appUserSettingsProvider);
  }
}
