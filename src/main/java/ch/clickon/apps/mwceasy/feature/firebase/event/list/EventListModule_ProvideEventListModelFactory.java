/*
 * Builds the event-list model by resolving the repository provider and calling the module's
 * provider method. The component wraps this factory in a scoped provider, so get runs at most once
 * per component.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventListModule_ProvideEventListModelFactory implements Factory<EventListModel> {
  private final EventListModule module;

  private final Provider<EventListRepository> repositoryProvider;

  public EventListModule_ProvideEventListModelFactory(
      EventListModule module, Provider<EventListRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventListModel get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideEventListModel(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventListModel> create(
      EventListModule module, Provider<EventListRepository> repositoryProvider) {
    return new EventListModule_ProvideEventListModelFactory(module, repositoryProvider);
  }
}
