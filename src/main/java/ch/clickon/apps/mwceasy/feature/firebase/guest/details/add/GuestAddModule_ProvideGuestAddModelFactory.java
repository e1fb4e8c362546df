/*
 * Factory that creates a GuestAddModel through GuestAddModule, passing in a repository and a map
 * creator taken from their providers.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestAddModule_ProvideGuestAddModelFactory implements Factory<GuestAddModel> {
  private final GuestAddModule module;

  private final Provider<GuestAddRepository> repositoryProvider;

  private final Provider<GuestAddMapCreator> mapCreatorProvider;

  public GuestAddModule_ProvideGuestAddModelFactory(
      GuestAddModule module,
      Provider<GuestAddRepository> repositoryProvider,
      Provider<GuestAddMapCreator> mapCreatorProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapCreatorProvider != null;
    this.mapCreatorProvider = mapCreatorProvider;
  }

  /**
   * Fetches both dependencies and then calls the module. The model is not cached here; the
   * component's ScopedProvider makes it a single instance. A null from the module throws
   * NullPointerException with this message.
   */
  @Override
  public GuestAddModel get() {
    return Preconditions.checkNotNull(
        module.provideGuestAddModel(repositoryProvider.get(), mapCreatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses instead of the constructor; argument order matches
   * the constructor.
   */
  public static Factory<GuestAddModel> create(
      GuestAddModule module,
      Provider<GuestAddRepository> repositoryProvider,
      Provider<GuestAddMapCreator> mapCreatorProvider) {
    return new GuestAddModule_ProvideGuestAddModelFactory(
        module, repositoryProvider, mapCreatorProvider);
  }
}
