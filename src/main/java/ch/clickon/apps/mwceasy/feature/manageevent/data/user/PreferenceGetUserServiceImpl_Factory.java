/*
 * A Dagger factory. Each get() builds a new PreferenceGetUserServiceImpl from the AppUserSettings
 * the provider returns at that moment. create() wraps a provider in this factory.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.user;

import ch.clickon.apps.mwceasy.AppUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceGetUserServiceImpl_Factory implements Factory<PreferenceGetUserServiceImpl> {
  private final Provider<AppUserSettings> settingsProvider;

  public PreferenceGetUserServiceImpl_Factory(Provider<AppUserSettings> settingsProvider) {  
    // The assert only checks anything when the JVM has assertions enabled.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PreferenceGetUserServiceImpl get() {  
    return new PreferenceGetUserServiceImpl(settingsProvider.get());
  }

  public static Factory<PreferenceGetUserServiceImpl> create(Provider<AppUserSettings> settingsProvider) {  
    return new PreferenceGetUserServiceImpl_Factory(settingsProvider);
  }
}
