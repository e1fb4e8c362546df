/*
 * Builds LoginPresenter instances through LoginModule.provideLoginPresenter. It pulls the auth
 * provider, user reference provider and user mapper from their own providers at the moment get is
 * called, not at construction. The constructor keeps only the providers, so dependencies resolve
 * lazily and follow whatever scoping those providers apply.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.user.UserReferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter>  {
  private final LoginModule module;
  private final Provider<AuthProvider> authProvider;
  private final Provider<UserReferenceProvider> userReferenceProvider;
  private final Provider<FirebaseUserMapper> userMapperProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module, Provider<AuthProvider> authProvider, Provider<UserReferenceProvider> userReferenceProvider, Provider<FirebaseUserMapper> userMapperProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later, on the first get.
    assert module != null;
    this.module = module;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert userReferenceProvider != null;
    this.userReferenceProvider = userReferenceProvider;
    assert userMapperProvider != null;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public LoginPresenter get() {  
    // A null presenter from the module throws NullPointerException here instead of reaching the
    // activity.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(authProvider.get(), userReferenceProvider.get(), userMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(LoginModule module, Provider<AuthProvider> authProvider, Provider<UserReferenceProvider> userReferenceProvider, Provider<FirebaseUserMapper> userMapperProvider) {  
    return new LoginModule_ProvideLoginPresenterFactory(module, authProvider, userReferenceProvider, userMapperProvider);
  }
}
