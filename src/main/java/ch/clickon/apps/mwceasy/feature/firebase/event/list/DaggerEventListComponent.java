/*
 * Builds the event-list object graph and injects it into the fragment. The builder collects the
 * modules, initialize wires one provider per binding in dependency order, and inject passes the
 * presenter provider to the fragment's members injector. Every binding is wrapped in a
 * ScopedProvider. Within one component instance each object is therefore created on the first
 * get() and reused after that. Components built for different fragment instances share none of
 * these objects.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideAuthProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideBaseReferenceProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideIOSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideMainThreadSchedulerFactory;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerEventListComponent implements EventListComponent {
  /**
   * Providers are assigned only in initialize and call one another. The chain runs from the
   * reference provider to the repository, then the model, then the presenter.
   */
  private Provider<BaseReferenceProvider> provideBaseReferenceProvider;

  private Provider<AuthProvider> provideAuthProvider;

  private Provider<EventListReferenceProvider> provideEventListReferenceProvider;

  private Provider<Scheduler> provideIOSchedulerProvider;

  private Provider<EventListRepository> provideEventListRepositoryProvider;

  private Provider<EventListModel> provideEventListModelProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<EventListPresenter> provideEventListPresenterProvider;

  private MembersInjector<EventListFragment> eventListFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerEventListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at this moment, so a
   * provider must be assigned before any line that uses it. Moving the presenter line above the
   * model line would hand a null provider to its factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideBaseReferenceProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideBaseReferenceProviderFactory.create(builder.firebaseModule));

    this.provideAuthProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideAuthProviderFactory.create(builder.firebaseModule));

    this.provideEventListReferenceProvider =
        ScopedProvider.create(
            EventListModule_ProvideEventListReferenceProviderFactory.create(
                builder.eventListModule, provideBaseReferenceProvider, provideAuthProvider));

    // The IO scheduler goes only to the repository; the main-thread scheduler assigned below goes
    // only to the presenter.
    this.provideIOSchedulerProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideIOSchedulerFactory.create(builder.firebaseModule));

    this.provideEventListRepositoryProvider =
        ScopedProvider.create(
            EventListModule_ProvideEventListRepositoryFactory.create(
                builder.eventListModule, provideEventListReferenceProvider, provideIOSchedulerProvider));

    this.provideEventListModelProvider =
        ScopedProvider.create(
            EventListModule_ProvideEventListModelFactory.create(
                builder.eventListModule, provideEventListRepositoryProvider));

    this.provideMainThreadSchedulerProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideMainThreadSchedulerFactory.create(builder.firebaseModule));

    this.provideEventListPresenterProvider =
        ScopedProvider.create(
            EventListModule_ProvideEventListPresenterFactory.create(
                builder.eventListModule, provideEventListModelProvider, provideMainThreadSchedulerProvider));

    // Only the presenter is injected into the fragment; the other bindings are reached through it.
    this.eventListFragmentMembersInjector =
        EventListFragment_MembersInjector.create(provideEventListPresenterProvider);
  }

  /**
   * Sets the fragment's presenter field; a second call on the same component yields the same
   * cached presenter.
   */
  @Override
  public void inject(EventListFragment fragment) {
    eventListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FirebaseModule firebaseModule;

    private EventListModule eventListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * FirebaseModule has a no-argument default and is created when absent. EventListModule, which
     * needs the view, and ApplicationComponent must be set, otherwise IllegalStateException names
     * the missing type.
     */
    public EventListComponent build() {
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (eventListModule == null) {
        throw new IllegalStateException(EventListModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventListComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull and returns the builder for
     * chaining; calling one twice keeps the last value.
     */
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder eventListModule(EventListModule eventListModule) {
      this.eventListModule = Preconditions.checkNotNull(eventListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
