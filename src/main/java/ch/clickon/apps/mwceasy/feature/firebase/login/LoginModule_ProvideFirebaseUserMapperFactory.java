/*
 * Adapts LoginModule.provideFirebaseUserMapper to a Factory: each get calls the module method
 * again, and a null result is rejected with a NullPointerException carrying the given message
 * instead of being handed to a dependent.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideFirebaseUserMapperFactory implements Factory<FirebaseUserMapper>  {
  private final LoginModule module;

  public LoginModule_ProvideFirebaseUserMapperFactory(LoginModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseUserMapper get() {  
    return Preconditions.checkNotNull(
        module.provideFirebaseUserMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseUserMapper> create(LoginModule module) {  
    return new LoginModule_ProvideFirebaseUserMapperFactory(module);
  }
}
