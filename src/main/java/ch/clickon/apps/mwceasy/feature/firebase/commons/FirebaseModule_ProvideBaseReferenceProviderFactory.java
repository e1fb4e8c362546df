/*
 * Dagger factory for the BaseReferenceProvider binding: get delegates to
 * FirebaseModule.provideBaseReferenceProvider and throws a NullPointerException if the result is
 * null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideBaseReferenceProviderFactory
    implements Factory<BaseReferenceProvider> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideBaseReferenceProviderFactory(FirebaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseReferenceProvider get() {
    // Each call runs the module method again, so get returns a new BaseReferenceProviderImpl every
    // time.
    return Preconditions.checkNotNull(
        module.provideBaseReferenceProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseReferenceProvider> create(FirebaseModule module) {
    return new FirebaseModule_ProvideBaseReferenceProviderFactory(module);
  }
}
