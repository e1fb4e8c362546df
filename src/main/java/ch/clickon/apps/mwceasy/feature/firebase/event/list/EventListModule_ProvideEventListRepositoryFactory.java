/*
 * Builds the repository from the event-list reference provider and the IO scheduler through the
 * module. Each get resolves both inputs, and a null result from the module becomes
 * NullPointerException with a message. The component scopes this factory, so the model and
 * presenter share one repository.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class EventListModule_ProvideEventListRepositoryFactory
    implements Factory<EventListRepository> {
  private final EventListModule module;

  private final Provider<EventListReferenceProvider> providerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public EventListModule_ProvideEventListRepositoryFactory(
      EventListModule module,
      Provider<EventListReferenceProvider> providerProvider,
      Provider<Scheduler> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventListRepository get() {
    // The reference provider is resolved first, so a first call here also builds it from the base
    // reference and auth providers.
    return Preconditions.checkNotNull(
        module.provideEventListRepository(providerProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventListRepository> create(
      EventListModule module,
      Provider<EventListReferenceProvider> providerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new EventListModule_ProvideEventListRepositoryFactory(
        module, providerProvider, schedulerProvider);
  }
}
