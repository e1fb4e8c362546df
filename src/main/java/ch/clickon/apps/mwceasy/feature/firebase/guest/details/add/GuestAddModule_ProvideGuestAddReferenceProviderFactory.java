/*
 * Supplies a GuestAddRepository by passing an event id string, a BaseReferenceProvider and a
 * Scheduler into GuestAddModule.provideGuestAddReferenceProvider. Each of the three is read from
 * its provider at get time.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class GuestAddModule_ProvideGuestAddReferenceProviderFactory implements Factory<GuestAddRepository> {
  private final GuestAddModule module;
  private final Provider<String> eventIdProvider;
  private final Provider<BaseReferenceProvider> refProvider;
  private final Provider<Scheduler> schedulerProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null provider is stored
   * here and fails later, when get dereferences it.
   */
  public GuestAddModule_ProvideGuestAddReferenceProviderFactory(
      GuestAddModule module, Provider<String> eventIdProvider,
      Provider<BaseReferenceProvider> refProvider, Provider<Scheduler> schedulerProvider) {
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
  public GuestAddRepository get() {
    // The argument order of event id, reference provider and scheduler must match the module
    // method's parameters. A null return raises a NullPointerException with the given message
    // instead of handing null to consumers.
    return Preconditions.checkNotNull(
        module.provideGuestAddReferenceProvider(eventIdProvider.get(), refProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestAddRepository> create(
      GuestAddModule module, Provider<String> eventIdProvider,
      Provider<BaseReferenceProvider> refProvider, Provider<Scheduler> schedulerProvider) {
    return new GuestAddModule_ProvideGuestAddReferenceProviderFactory(module, eventIdProvider, refProvider, schedulerProvider);
  }
}
