/*
 * Adapts LoginModule.provideUserReferenceProvider to a Factory; each get invokes the module
 * method, which builds a new UserReferenceProviderImpl, and a null return is rejected with a
 * NullPointerException carrying the message below.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import ch.clickon.apps.mwceasy.feature.firebase.user.UserReferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideUserReferenceProviderFactory implements Factory<UserReferenceProvider>  {
  private final LoginModule module;

  public LoginModule_ProvideUserReferenceProviderFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserReferenceProvider get() {  
    return Preconditions.checkNotNull(
        module.provideUserReferenceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserReferenceProvider> create(LoginModule module) {  
    return new LoginModule_ProvideUserReferenceProviderFactory(module);
  }
}
