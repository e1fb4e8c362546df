/*
 * Builds the object graph that supplies a GuestListFragment with its presenter, name formatter and
 * status parser. The Builder collects the modules, and initialize wires the providers in
 * dependency order: the event id, base reference, status parser and IO scheduler feed the
 * repository, the repository feeds the model, and the model, event id and main-thread scheduler
 * feed the presenter. Each binding is wrapped in a ScopedProvider, so one component instance
 * creates each object once and shares it. For example, the same status parser reaches both the
 * repository and the fragment. inject then copies these values into a fragment's fields.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideBaseReferenceProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideIOSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideMainThreadSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideEventIdFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestNameFormatterFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestStatusDeciderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerGuestListComponent implements GuestListComponent {
  private Provider<BaseReferenceProvider> provideBaseReferenceProvider;

  private Provider<Scheduler> provideIOSchedulerProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<String> provideEventIdProvider;

  private Provider<GuestStatusParser> provideGuestStatusDeciderProvider;

  /**
   * Scoped repository provider, which the model factory reads. A given component therefore hands
   * every model it builds the same repository.
   */
  private Provider<GuestListRepository> provideGuestListRepositoryProvider;

  private Provider<GuestListModel> provideGuestListModelProvider;

  private Provider<GuestListPresenter> provideGuestListPresenterProvider;

  private Provider<GuestNameFormatter> provideGuestNameFormatterProvider;

  /**
   * Sets the fragment's presenter, nameFormatter and statusParser fields from the scoped
   * providers. It is assigned only in initialize.
   */
  private MembersInjector<GuestListFragment> guestListFragmentMembersInjector;

  /**
   * Only build() calls this constructor, after it has checked the required modules and defaulted
   * firebaseModule. initialize therefore receives non-null modules. The assert only runs when
   * assertions are enabled.
   */
  private DaggerGuestListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before any factory that takes it is created, because the
   * factory receives the field's value at that moment. Moving the repository block above
   * provideEventIdProvider, for instance, would hand it null.
   */
  private void initialize(final Builder builder) {
    this.provideEventIdProvider =
        ScopedProvider.create(GuestModule_ProvideEventIdFactory.create(builder.guestModule));
    this.provideBaseReferenceProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideBaseReferenceProviderFactory.create(builder.firebaseModule));
    this.provideGuestStatusDeciderProvider =
        ScopedProvider.create(
            GuestModule_ProvideGuestStatusDeciderFactory.create(builder.guestModule));
    this.provideIOSchedulerProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideIOSchedulerFactory.create(builder.firebaseModule));
    // The repository depends on the event id, the Firebase base reference, the status parser and
    // the IO scheduler, all of them already built above.
    this.provideGuestListRepositoryProvider =
        ScopedProvider.create(
            GuestListModule_ProvideGuestListRepositoryFactory.create(
                builder.guestListModule,
                provideEventIdProvider,
                provideBaseReferenceProvider,
                provideGuestStatusDeciderProvider,
                provideIOSchedulerProvider));
    this.provideGuestListModelProvider =
        ScopedProvider.create(
            GuestListModule_ProvideGuestListModelFactory.create(
                builder.guestListModule, provideGuestListRepositoryProvider));
    this.provideMainThreadSchedulerProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideMainThreadSchedulerFactory.create(builder.firebaseModule));
    // The presenter reads the same scoped event id provider as the repository, so both work with
    // the one id given to GuestModule.
    this.provideGuestListPresenterProvider =
        ScopedProvider.create(
            GuestListModule_ProvideGuestListPresenterFactory.create(
                builder.guestListModule,
                provideEventIdProvider,
                provideGuestListModelProvider,
                provideMainThreadSchedulerProvider));
    this.provideGuestNameFormatterProvider =
        ScopedProvider.create(
            GuestModule_ProvideGuestNameFormatterFactory.create(builder.guestModule));
    // Uses the same status parser provider as the repository, so the fragment and the repository
    // share a single parser instance.
    this.guestListFragmentMembersInjector =
        GuestListFragment_MembersInjector.create(
            provideGuestListPresenterProvider,
            provideGuestNameFormatterProvider,
            provideGuestStatusDeciderProvider);
  }

  @Override
  public void inject(GuestListFragment guestListFragment) {
    // Calling this again on the same fragment assigns the same presenter, formatter and parser,
    // because each provider is scoped to this component.
    guestListFragmentMembersInjector.injectMembers(guestListFragment);
  }

  public static final class Builder {
    private FirebaseModule firebaseModule;

    private GuestModule guestModule;

    private GuestListModule guestListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * guestModule, guestListModule and applicationComponent must have been set, or build throws
     * IllegalStateException naming the missing type. firebaseModule is optional.
     */
    public GuestListComponent build() {
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (firebaseModule == null) {
        // FirebaseModule can be built with no arguments, so a missing one is replaced by a default
        // instance instead of causing a failure.
        this.firebaseModule = new FirebaseModule();
      }
      if (guestListModule == null) {
        throw new IllegalStateException(
            GuestListModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuestListComponent(this);
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      // checkNotNull rejects null at the moment it is set, so build() only has to detect modules
      // that were never set.
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder guestModule(GuestModule guestModule) {
      this.guestModule = Preconditions.checkNotNull(guestModule);
      return this;
    }

    public Builder guestListModule(GuestListModule guestListModule) {
      this.guestListModule = Preconditions.checkNotNull(guestListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
