/*
 * Adapts the module's repository method to a provider: each get fetches a base reference provider
 * and a scheduler, then asks the module for a new repository. It keeps nothing between calls, so a
 * single repository per screen depends on the component wrapping this factory in a caching
 * provider.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class EventAddModule_ProvideEventAddRepositoryFactory implements Factory<EventAddRepository> {
  private final EventAddModule module;

  private final Provider<BaseReferenceProvider> refProvider;

  /**
   * Must yield the I/O scheduler named by the qualifier on the module method's parameter; this
   * class cannot check which scheduler it receives.
   */
  private final Provider<Scheduler> schedulerProvider;

  public EventAddModule_ProvideEventAddRepositoryFactory(
      EventAddModule module,
      Provider<BaseReferenceProvider> refProvider,
      Provider<Scheduler> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert refProvider != null;
    this.refProvider = refProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventAddRepository get() {
    return Preconditions.checkNotNull(
        module.provideEventAddRepository(refProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventAddRepository> create(
      EventAddModule module,
      Provider<BaseReferenceProvider> refProvider,
      Provider<Scheduler> schedulerProvider) {
    return new EventAddModule_ProvideEventAddRepositoryFactory(
        module, refProvider, schedulerProvider);
  }
}
