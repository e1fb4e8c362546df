/*
 * Wires the dependency graph for the add-event screen and injects it into EventAddActivity.
 * initialize builds one provider per binding in dependency order. The Firebase reference and IO
 * scheduler feed the repository, the entry appender and auth provider feed the map creator, the
 * repository and map creator feed the model, and the model plus main-thread scheduler feed the
 * presenter. Each of these is wrapped in ScopedProvider, so one component hands out a single
 * shared instance per binding; the navigator instead comes unscoped from the ApplicationComponent.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.commons.AuthProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideAuthProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideBaseReferenceProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideIOSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideMainThreadSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventDetailsModule;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventDetailsModule_ProvideEventMapEntryAppenderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventMapEntryAppender;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerEventAddComponent implements EventAddComponent {
  /**
   * Assigned last in initialize, after the navigator and presenter providers it captures exist.
   */
  private MembersInjector<EventAddActivity> eventAddActivityMembersInjector;

  private Provider<Navigator> navigatorProvider;

  private Provider<BaseReferenceProvider> provideBaseReferenceProvider;

  private Provider<Scheduler> provideIOSchedulerProvider;

  private Provider<EventAddRepository> provideEventAddRepositoryProvider;

  private Provider<EventMapEntryAppender> provideEventMapEntryAppenderProvider;

  private Provider<AuthProvider> provideAuthProvider;

  private Provider<EventAddMapCreator> provideEventAddMapCreatorProvider;

  private Provider<EventAddModel> provideEventAddModelProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<EventAddPresenter> provideEventAddPresenterProvider;

  /**
   * build has already checked or defaulted every module and the application component, so
   * initialize can read the builder fields directly.
   */
  private DaggerEventAddComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get asks the application component again with no caching here, and a null navigator
    // throws instead of being injected.
    this.navigatorProvider =
        new Factory<Navigator>() {
          // Read from the builder when initialize runs, so later changes to the builder do not
          // reach this factory.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideBaseReferenceProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideBaseReferenceProviderFactory.create(builder.firebaseModule));
    this.provideIOSchedulerProvider =
        ScopedProvider.create(FirebaseModule_ProvideIOSchedulerFactory.create(builder.firebaseModule));
    // Must come after the base reference and IO scheduler assignments, because their current field
    // values are passed in; reordering these assignments would hand the factory null.
    this.provideEventAddRepositoryProvider =
        ScopedProvider.create(
            EventAddModule_ProvideEventAddRepositoryFactory.create(
                builder.eventAddModule, provideBaseReferenceProvider, provideIOSchedulerProvider));
    this.provideEventMapEntryAppenderProvider =
        ScopedProvider.create(
            EventDetailsModule_ProvideEventMapEntryAppenderFactory.create(builder.eventDetailsModule));
    this.provideAuthProvider =
        ScopedProvider.create(FirebaseModule_ProvideAuthProviderFactory.create(builder.firebaseModule));
    // Uses the scoped entry appender and auth provider assigned just above, so it must stay after
    // both.
    this.provideEventAddMapCreatorProvider =
        ScopedProvider.create(
            EventAddModule_ProvideEventAddMapCreatorFactory.create(
                builder.eventAddModule, provideEventMapEntryAppenderProvider, provideAuthProvider));
    this.provideEventAddModelProvider =
        ScopedProvider.create(
            EventAddModule_ProvideEventAddModelFactory.create(
                builder.eventAddModule,
                provideEventAddRepositoryProvider,
                provideEventAddMapCreatorProvider));
    this.provideMainThreadSchedulerProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideMainThreadSchedulerFactory.create(builder.firebaseModule));
    // The presenter ends the chain; scoping means every inject on this component receives the same
    // presenter instance.
    this.provideEventAddPresenterProvider =
        ScopedProvider.create(
            EventAddModule_ProvideEventAddPresenterFactory.create(
                builder.eventAddModule,
                provideEventAddModelProvider,
                provideMainThreadSchedulerProvider));
    this.eventAddActivityMembersInjector =
        EventAddActivity_MembersInjector.create(navigatorProvider, provideEventAddPresenterProvider);
  }

  /**
   * Calling inject twice on one component hands the same scoped presenter to both activities;
   * EventAddActivity avoids this by building a new component each time.
   */
  @Override
  public void inject(EventAddActivity activity) {
    eventAddActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FirebaseModule firebaseModule;

    private EventDetailsModule eventDetailsModule;

    private EventAddModule eventAddModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * firebaseModule and eventDetailsModule fall back to default instances. eventAddModule and
     * applicationComponent have no default, so a missing one makes build throw
     * IllegalStateException naming its type.
     */
    public EventAddComponent build() {
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (eventAddModule == null) {
        throw new IllegalStateException(EventAddModule.class.getCanonicalName() + " must be set");
      }
      if (eventDetailsModule == null) {
        this.eventDetailsModule = new EventDetailsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventAddComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so the error appears at the call, not
     * at build.
     */
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder eventDetailsModule(EventDetailsModule eventDetailsModule) {
      this.eventDetailsModule = Preconditions.checkNotNull(eventDetailsModule);
      return this;
    }

    public Builder eventAddModule(EventAddModule eventAddModule) {
      this.eventAddModule = Preconditions.checkNotNull(eventAddModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
