/*
 * Produces an EventUpdateRepository by resolving the base reference provider and a scheduler, then
 * calling the module method. That method binds the new repository to the module's event id under
 * the events node of the root reference. A null result becomes a NullPointerException.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class EventUpdateModule_ProvideEventUpdateRepositoryFactory implements Factory<EventUpdateRepository> {
  private final EventUpdateModule module;

  private final Provider<BaseReferenceProvider> refProvider;

  /**
   * Supplies the I/O scheduler the module method expects, which the repository uses to run update
   * and delete work off the calling thread.
   */
  private final Provider<Scheduler> schedulerProvider;

  public EventUpdateModule_ProvideEventUpdateRepositoryFactory(EventUpdateModule module, Provider<BaseReferenceProvider> refProvider, Provider<Scheduler> schedulerProvider) {  
    assert module != null;
    this.module = module;
    assert refProvider != null;
    this.refProvider = refProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventUpdateRepository get() {  
    return Preconditions.checkNotNull(
        module.provideEventUpdateRepository(refProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventUpdateRepository> create(EventUpdateModule module, Provider<BaseReferenceProvider> refProvider, Provider<Scheduler> schedulerProvider) {  
    return new EventUpdateModule_ProvideEventUpdateRepositoryFactory(module, refProvider, schedulerProvider);
  }
}
