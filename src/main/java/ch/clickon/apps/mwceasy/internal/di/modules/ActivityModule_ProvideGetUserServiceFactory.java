/*
 * Supplies GetUserService by having ActivityModule.provideGetUserService wrap a
 * PreferenceGetUserServiceImpl taken from the given provider. Each get() first resolves the
 * implementation and then passes it to the module method.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGetUserServiceFactory implements Factory<GetUserService> {
  private final ActivityModule module;
  private final Provider<PreferenceGetUserServiceImpl> getUserServiceProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null module or provider is
   * stored and fails at the first get().
   */
  public ActivityModule_ProvideGetUserServiceFactory(ActivityModule module, Provider<PreferenceGetUserServiceImpl> getUserServiceProvider) {
    assert module != null;
    this.module = module;
    assert getUserServiceProvider != null;
    this.getUserServiceProvider = getUserServiceProvider;
  }

  @Override
  public GetUserService get() {
    // Nothing is kept between calls, so each call draws a new value from the provider and runs the
    // module again; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetUserService(getUserServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetUserService> create(ActivityModule module, Provider<PreferenceGetUserServiceImpl> getUserServiceProvider) {
    return new ActivityModule_ProvideGetUserServiceFactory(module, getUserServiceProvider);
  }
}
