/*
 * Builds the object graph for the event update screen and fills an activity's injected fields from
 * it. A builder collects two modules and the application component, with defaults for two more
 * modules. It rejects a build that lacks the update module or the application component. The
 * constructor creates every provider once, in dependency order, and inject passes the navigator
 * and presenter providers to the activity's members injector. Module-backed providers are wrapped
 * so each yields one shared object for this component's life. The navigator is fetched from the
 * application component on every request.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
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

public final class DaggerEventUpdateComponent implements EventUpdateComponent {
  /**
   * Built last in initialize because it needs the navigator and presenter providers to exist
   * already.
   */
  private MembersInjector<EventUpdateActivity> eventUpdateActivityMembersInjector;

  private Provider<Navigator> navigatorProvider;

  private Provider<BaseReferenceProvider> provideBaseReferenceProvider;

  private Provider<Scheduler> provideIOSchedulerProvider;

  private Provider<EventUpdateRepository> provideEventUpdateRepositoryProvider;

  private Provider<EventEntryMapper> provideEventEntryMapperProvider;

  private Provider<EventMapEntryAppender> provideEventMapEntryAppenderProvider;

  private Provider<EventUpdateMapCreator> provideEventUpdateMapCreatorProvider;

  private Provider<EventUpdateModel> provideEventUpdateModelProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<EventUpdatePresenter> provideEventUpdatePresenterProvider;

  /**
   * Private, so only Builder.build can create a component, and only after its checks.
   */
  private DaggerEventUpdateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider is passed to the factories of its dependents when they are
   * created, so it must be assigned before any line that reads it. Moving one below its user would
   * hand that factory a null.
   */
  private void initialize(final Builder builder) {
    // Not cached: each get calls the application component again, and a null result throws
    // NullPointerException with this message.
    this.navigatorProvider =
        new Factory<Navigator>() {
          // Captured when initialize runs, so changing the builder's application component
          // afterwards does not affect this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The scoping wrapper memoizes the factory's first result, so the repository and any other
    // user share one base reference provider.
    this.provideBaseReferenceProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideBaseReferenceProviderFactory.create(builder.firebaseModule));
    this.provideIOSchedulerProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideIOSchedulerFactory.create(builder.firebaseModule));
    this.provideEventUpdateRepositoryProvider =
        ScopedProvider.create(
            EventUpdateModule_ProvideEventUpdateRepositoryFactory.create(
                builder.eventUpdateModule,
                provideBaseReferenceProvider,
                provideIOSchedulerProvider));
    this.provideEventEntryMapperProvider =
        ScopedProvider.create(
            EventUpdateModule_ProvideEventEntryMapperFactory.create(builder.eventUpdateModule));
    this.provideEventMapEntryAppenderProvider =
        ScopedProvider.create(
            EventDetailsModule_ProvideEventMapEntryAppenderFactory.create(
                builder.eventDetailsModule));
    this.provideEventUpdateMapCreatorProvider =
        ScopedProvider.create(
            EventUpdateModule_ProvideEventUpdateMapCreatorFactory.create(
                builder.eventUpdateModule, provideEventMapEntryAppenderProvider));
    // Combines the repository, entry mapper and map creator; all three are cached, so the model
    // and any other user see the same objects.
    this.provideEventUpdateModelProvider =
        ScopedProvider.create(
            EventUpdateModule_ProvideEventUpdateModelFactory.create(
                builder.eventUpdateModule,
                provideEventUpdateRepositoryProvider,
                provideEventEntryMapperProvider,
                provideEventUpdateMapCreatorProvider));
    this.provideMainThreadSchedulerProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideMainThreadSchedulerFactory.create(builder.firebaseModule));
    // Caching the presenter means repeated inject calls on this component hand out the same
    // presenter instance.
    this.provideEventUpdatePresenterProvider =
        ScopedProvider.create(
            EventUpdateModule_ProvideEventUpdatePresenterFactory.create(
                builder.eventUpdateModule,
                provideEventUpdateModelProvider,
                provideMainThreadSchedulerProvider));
    this.eventUpdateActivityMembersInjector =
        EventUpdateActivity_MembersInjector.create(
            navigatorProvider, provideEventUpdatePresenterProvider);
  }

  /**
   * Sets the activity's injected fields, both navigator and presenter, from the providers built in
   * initialize.
   */
  @Override
  public void inject(EventUpdateActivity eventUpdateActivity) {
    eventUpdateActivityMembersInjector.injectMembers(eventUpdateActivity);
  }

  /**
   * Collects the inputs for one component; each setter rejects null with a NullPointerException
   * and returns the builder for chaining.
   */
  public static final class Builder {
    private EventDetailsModule eventDetailsModule;

    private EventUpdateModule eventUpdateModule;

    private FirebaseModule firebaseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The Firebase and event-details modules fall back to new default instances. The update module
     * and application component have no default, so leaving either unset throws
     * IllegalStateException naming the missing type.
     */
    public EventUpdateComponent build() {
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (eventUpdateModule == null) {
        throw new IllegalStateException(EventUpdateModule.class.getCanonicalName() + " must be set");
      }
      if (eventDetailsModule == null) {
        this.eventDetailsModule = new EventDetailsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventUpdateComponent(this);
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder eventDetailsModule(EventDetailsModule eventDetailsModule) {
      this.eventDetailsModule = Preconditions.checkNotNull(eventDetailsModule);
      return this;
    }

    public Builder eventUpdateModule(EventUpdateModule eventUpdateModule) {
      this.eventUpdateModule = Preconditions.checkNotNull(eventUpdateModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
