/*
 * Builds the event-list reference provider from the base reference and auth providers through the
 * module. Each get resolves both inputs and checks the module's result for null. The component
 * scopes this factory, so the reference provider is built once per component and shared by the
 * repository.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventListModule_ProvideEventListReferenceProviderFactory
    implements Factory<EventListReferenceProvider> {
  private final EventListModule module;

  private final Provider<BaseReferenceProvider> baseReferenceProvider;

  private final Provider<AuthProvider> authProvider;

  public EventListModule_ProvideEventListReferenceProviderFactory(
      EventListModule module,
      Provider<BaseReferenceProvider> baseReferenceProvider,
      Provider<AuthProvider> authProvider) {
    assert module != null;
    this.module = module;
    assert baseReferenceProvider != null;
    this.baseReferenceProvider = baseReferenceProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  @Override
  public EventListReferenceProvider get() {
    // Both inputs are scoped in this component, so every call sees the same base reference and
    // auth objects.
    return Preconditions.checkNotNull(
        module.provideEventListReferenceProvider(
            baseReferenceProvider.get(), authProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventListReferenceProvider> create(
      EventListModule module,
      Provider<BaseReferenceProvider> baseReferenceProvider,
      Provider<AuthProvider> authProvider) {
    return new EventListModule_ProvideEventListReferenceProviderFactory(
        module, baseReferenceProvider, authProvider);
  }
}
