/*
 * Dagger factory that asks GuestModule for a GuestNameFormatter on every get call and throws
 * NullPointerException with the given message if the module returns null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestModule_ProvideGuestNameFormatterFactory
    implements Factory<GuestNameFormatter> {
  private final GuestModule module;

  public GuestModule_ProvideGuestNameFormatterFactory(GuestModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GuestNameFormatter get() {
    return Preconditions.checkNotNull(
        module.provideGuestNameFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestNameFormatter> create(GuestModule module) {
    return new GuestModule_ProvideGuestNameFormatterFactory(module);
  }
}
