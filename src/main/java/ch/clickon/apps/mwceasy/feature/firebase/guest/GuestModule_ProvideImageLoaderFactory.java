/*
 * Dagger factory that asks GuestModule for the ImageLoader on every get call and turns a null
 * result into a NullPointerException with the given message.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuestModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final GuestModule module;

  public GuestModule_ProvideImageLoaderFactory(GuestModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(GuestModule module) {
    return new GuestModule_ProvideImageLoaderFactory(module);
  }
}
