/*
 * Dagger factory that returns the event id from GuestModule on each get call, throwing
 * NullPointerException with the given message if the module yields null.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestModule_ProvideEventIdFactory implements Factory<String> {
  private final GuestModule module;

  public GuestModule_ProvideEventIdFactory(GuestModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideEventId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(GuestModule module) {
    return new GuestModule_ProvideEventIdFactory(module);
  }
}
