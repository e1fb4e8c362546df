/*
 * Dagger factory that asks GuestModule for a SalutationIconMapper on every get call; a null result
 * throws NullPointerException with the given message.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestModule_ProvideSalutationIconMapperFactory
    implements Factory<SalutationIconMapper> {
  private final GuestModule module;

  public GuestModule_ProvideSalutationIconMapperFactory(GuestModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SalutationIconMapper get() {
    return Preconditions.checkNotNull(
        module.provideSalutationIconMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SalutationIconMapper> create(GuestModule module) {
    return new GuestModule_ProvideSalutationIconMapperFactory(module);
  }
}
