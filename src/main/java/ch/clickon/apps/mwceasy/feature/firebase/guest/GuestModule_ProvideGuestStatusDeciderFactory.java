/*
 * Dagger factory that asks GuestModule for a GuestStatusParser on every get call, throwing
 * NullPointerException with the given message when the module returns null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestModule_ProvideGuestStatusDeciderFactory
    implements Factory<GuestStatusParser> {
  private final GuestModule module;

  public GuestModule_ProvideGuestStatusDeciderFactory(GuestModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GuestStatusParser get() {
    return Preconditions.checkNotNull(
        module.provideGuestStatusDecider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestStatusParser> create(GuestModule module) {
    return new GuestModule_ProvideGuestStatusDeciderFactory(module);
  }
}
