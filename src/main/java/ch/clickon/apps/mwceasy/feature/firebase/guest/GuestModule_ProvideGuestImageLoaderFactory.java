/*
 * Dagger factory that builds a GuestImageLoader by taking a SalutationIconMapper and an
 * ImageLoader from their providers and passing them to GuestModule. A null result is rejected with
 * NullPointerException. get calls the module method every time; the factory keeps no instance of
 * its own.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestModule_ProvideGuestImageLoaderFactory
    implements Factory<GuestImageLoader> {
  private final GuestModule module;

  private final Provider<SalutationIconMapper> iconMapperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public GuestModule_ProvideGuestImageLoaderFactory(
      GuestModule module,
      Provider<SalutationIconMapper> iconMapperProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // These asserts check the constructor arguments only when the JVM runs with assertions
    // enabled; otherwise a null provider fails later, in get.
    assert module != null;
    this.module = module;
    assert iconMapperProvider != null;
    this.iconMapperProvider = iconMapperProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public GuestImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideGuestImageLoader(iconMapperProvider.get(), imageLoaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestImageLoader> create(
      GuestModule module,
      Provider<SalutationIconMapper> iconMapperProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new GuestModule_ProvideGuestImageLoaderFactory(
        module, iconMapperProvider, imageLoaderProvider);
  }
}
