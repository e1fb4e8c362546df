/*
 * Dagger factory for the AuthProvider binding: each get calls FirebaseModule.provideAuthProvider
 * and throws a NullPointerException with the given message if that returns null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideAuthProviderFactory implements Factory<AuthProvider> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideAuthProviderFactory(FirebaseModule module) {
    // This null check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthProvider get() {
    return Preconditions.checkNotNull(
        module.provideAuthProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthProvider> create(FirebaseModule module) {
    return new FirebaseModule_ProvideAuthProviderFactory(module);
  }
}
