/*
 * Builds the repository by reading the event id, base reference provider and scheduler from their
 * providers and handing them to the module, which adds its own guest id. A null result becomes a
 * NullPointerException through checkNotNull, and create only wraps the constructor.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class GuestUpdateModule_ProvideGuestUpdateRepositoryFactory implements Factory<GuestUpdateRepository> {
  private final GuestUpdateModule module;
  /**
   * Supplies the event id that, together with the module's guest id, selects the database node.
   */
  private final Provider<String> eventIdProvider;
  private final Provider<BaseReferenceProvider> refProvider;
  private final Provider<Scheduler> schedulerProvider;

  public GuestUpdateModule_ProvideGuestUpdateRepositoryFactory(GuestUpdateModule module, Provider<String> eventIdProvider, Provider<BaseReferenceProvider> refProvider, Provider<Scheduler> schedulerProvider) {  
    assert module != null;
    this.module = module;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert refProvider != null;
    this.refProvider = refProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override 
  public GuestUpdateRepository get() {  
    // Providers are consulted on each call; a repository built here fixes its database path at
    // construction.
    return Preconditions.checkNotNull(
        module.provideGuestUpdateRepository(eventIdProvider.get(), refProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestUpdateRepository> create(GuestUpdateModule module, Provider<String> eventIdProvider, Provider<BaseReferenceProvider> refProvider, Provider<Scheduler> schedulerProvider) {  
    return new GuestUpdateModule_ProvideGuestUpdateRepositoryFactory(module, eventIdProvider, refProvider, schedulerProvider);
  }
}
