/*
 * Adapts the module's model method to a provider: each get pulls a repository and a map creator
 * from their providers, passes them to the module and returns the result. No instance is kept
 * between calls, so any single-instance behaviour must come from a wrapping provider.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventAddModule_ProvideEventAddModelFactory implements Factory<EventAddModel> {
  private final EventAddModule module;

  private final Provider<EventAddRepository> repositoryProvider;

  private final Provider<EventAddMapCreator> mapCreatorProvider;

  public EventAddModule_ProvideEventAddModelFactory(
      EventAddModule module,
      Provider<EventAddRepository> repositoryProvider,
      Provider<EventAddMapCreator> mapCreatorProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapCreatorProvider != null;
    this.mapCreatorProvider = mapCreatorProvider;
  }

  @Override
  public EventAddModel get() {
    // A null from the module becomes a NullPointerException carrying this message rather than
    // being returned.
    return Preconditions.checkNotNull(
        module.provideEventAddModel(repositoryProvider.get(), mapCreatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventAddModel> create(
      EventAddModule module,
      Provider<EventAddRepository> repositoryProvider,
      Provider<EventAddMapCreator> mapCreatorProvider) {
    return new EventAddModule_ProvideEventAddModelFactory(
        module, repositoryProvider, mapCreatorProvider);
  }
}
