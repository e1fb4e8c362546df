/*
 * Produces an EventUpdateModel by pulling a repository, a mapper and a map creator from their
 * providers, in that order, and handing them to the module's provider method, which builds a new
 * EventUpdateModelImpl on each call. A null return from the module becomes a NullPointerException
 * with a fixed message, and create is a static shorthand for the constructor.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventUpdateModule_ProvideEventUpdateModelFactory implements Factory<EventUpdateModel> {
  private final EventUpdateModule module;

  private final Provider<EventUpdateRepository> repositoryProvider;

  private final Provider<EventEntryMapper> mapperProvider;

  private final Provider<EventUpdateMapCreator> mapCreatorProvider;

  public EventUpdateModule_ProvideEventUpdateModelFactory(EventUpdateModule module, Provider<EventUpdateRepository> repositoryProvider, Provider<EventEntryMapper> mapperProvider, Provider<EventUpdateMapCreator> mapCreatorProvider) {  
    // The asserts stop null providers only when assertions are enabled; otherwise a null provider
    // surfaces at the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert mapCreatorProvider != null;
    this.mapCreatorProvider = mapCreatorProvider;
  }

  @Override
  public EventUpdateModel get() {  
    return Preconditions.checkNotNull(
        module.provideEventUpdateModel(repositoryProvider.get(), mapperProvider.get(), mapCreatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventUpdateModel> create(EventUpdateModule module, Provider<EventUpdateRepository> repositoryProvider, Provider<EventEntryMapper> mapperProvider, Provider<EventUpdateMapCreator> mapCreatorProvider) {  
    return new EventUpdateModule_ProvideEventUpdateModelFactory(module, repositoryProvider, mapperProvider, mapCreatorProvider);
  }
}
