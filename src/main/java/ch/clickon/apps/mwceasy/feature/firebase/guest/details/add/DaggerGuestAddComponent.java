/*
 * Builds the dependency graph for the add-guest screen and injects it into GuestAddActivity.
 * Builder collects the modules and the parent ApplicationComponent, and initialize wires one
 * Provider per dependency, each built from the providers it needs. A Navigator comes from the
 * parent component, image loading from GuestModule, and the presenter from a chain that runs
 * repository and map creator into the model and then into the presenter. Calling inject hands the
 * navigator, image loader and presenter providers to GuestAddActivity_MembersInjector, which sets
 * the activity's fields.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideBaseReferenceProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideIOSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideMainThreadSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideEventIdFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestImageLoaderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestStatusDeciderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideImageLoaderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideSalutationIconMapperFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;
import ch.clickon.apps.mwceasy.feature.firebase.guest.ImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsModule_ProvideGuestMapEntryAppenderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Every provider except navigatorProvider is wrapped in ScopedProvider, so each of those objects
 * is created once per component instance and then reused by every dependent and every injection.
 */
public final class DaggerGuestAddComponent implements GuestAddComponent {
  private Provider<BaseReferenceProvider> provideBaseReferenceProvider;

  private Provider<Scheduler> provideIOSchedulerProvider;

  private Provider<String> provideEventIdProvider;

  private Provider<GuestAddRepository> provideGuestAddReferenceProvider;

  private Provider<GuestAddPresenter> provideGuestAddPresenterProvider;

  private MembersInjector<GuestAddActivity> guestAddActivityMembersInjector;

  private Provider<GuestAddModel> provideGuestAddModelProvider;

  private Provider<GuestAddMapCreator> provideGuestAddMapCreatorProvider;

  private Provider<GuestMapEntryAppender> provideGuestMapEntryAppenderProvider;

  private Provider<GuestStatusParser> provideGuestStatusDeciderProvider;

  private Provider<GuestImageLoader> provideGuestImageLoaderProvider;

  private Provider<Scheduler> provideMainThreadSchedulerProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  /**
   * Raw Provider, so its element type is not checked here; it is only passed on to the guest image
   * loader factory.
   */
  private Provider provideSalutationIconMapperProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * Only Builder.build calls this, after it has checked that the required modules are present.
   */
  private DaggerGuestAddComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory is given the provider fields it depends on, so those
   * fields must already be set. If the map creator line ran before the map entry appender line,
   * for example, the factory would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Unscoped: each get() asks the parent component again. A null result makes checkNotNull throw
    // a NullPointerException with this message instead of injecting null.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSalutationIconMapperProvider =
        ScopedProvider.create(GuestModule_ProvideSalutationIconMapperFactory.create(builder.guestModule));

    this.provideImageLoaderProvider =
        ScopedProvider.create(GuestModule_ProvideImageLoaderFactory.create(builder.guestModule));

    this.provideGuestImageLoaderProvider =
        ScopedProvider.create(
            GuestModule_ProvideGuestImageLoaderFactory.create(
                builder.guestModule,
                provideSalutationIconMapperProvider,
                provideImageLoaderProvider));

    this.provideEventIdProvider =
        ScopedProvider.create(GuestModule_ProvideEventIdFactory.create(builder.guestModule));

    this.provideBaseReferenceProvider =
        ScopedProvider.create(
            FirebaseModule_ProvideBaseReferenceProviderFactory.create(builder.firebaseModule));

    this.provideIOSchedulerProvider =
        ScopedProvider.create(FirebaseModule_ProvideIOSchedulerFactory.create(builder.firebaseModule));

    // The repository depends on the event id from GuestModule and on the base reference and IO
    // scheduler from FirebaseModule, so all three must be initialized above.
    this.provideGuestAddReferenceProvider =
        ScopedProvider.create(
            GuestAddModule_ProvideGuestAddReferenceProviderFactory.create(
                builder.guestAddModule,
                provideEventIdProvider,
                provideBaseReferenceProvider,
                provideIOSchedulerProvider));

    this.provideGuestStatusDeciderProvider =
        ScopedProvider.create(GuestModule_ProvideGuestStatusDeciderFactory.create(builder.guestModule));

    this.provideGuestMapEntryAppenderProvider =
        ScopedProvider.create(
            GuestDetailsModule_ProvideGuestMapEntryAppenderFactory.create(
                builder.guestDetailsModule, provideGuestStatusDeciderProvider));

    this.provideGuestAddMapCreatorProvider =
        ScopedProvider.create(
            GuestAddModule_ProvideGuestAddMapCreatorFactory.create(
                builder.guestAddModule, provideGuestMapEntryAppenderProvider));

    this.provideGuestAddModelProvider =
        ScopedProvider.create(
            GuestAddModule_ProvideGuestAddModelFactory.create(
                builder.guestAddModule,
                provideGuestAddReferenceProvider,
                provideGuestAddMapCreatorProvider));

    this.provideMainThreadSchedulerProvider =
        ScopedProvider.create(FirebaseModule_ProvideMainThreadSchedulerFactory.create(builder.firebaseModule));

    // The presenter sits at the end of the chain (repository and map creator feed the model, the
    // model feeds the presenter) and is the only one of these objects the activity receives
    // directly.
    this.provideGuestAddPresenterProvider =
        ScopedProvider.create(
            GuestAddModule_ProvideGuestAddPresenterFactory.create(
                builder.guestAddModule,
                provideGuestAddModelProvider,
                provideMainThreadSchedulerProvider));

    // The injector gets the same scoped providers, so a second inject call on this component hands
    // out the same image loader and presenter instances.
    this.guestAddActivityMembersInjector =
        GuestAddActivity_MembersInjector.create(
            navigatorProvider, provideGuestImageLoaderProvider, provideGuestAddPresenterProvider);
  }

  /**
   * Sets the activity's injectable fields. A null activity makes the injector throw
   * NullPointerException.
   */
  @Override
  public void inject(GuestAddActivity guestAddActivity) {
    guestAddActivityMembersInjector.injectMembers(guestAddActivity);
  }

  public static final class Builder {
    private FirebaseModule firebaseModule;

    private GuestModule guestModule;

    private GuestDetailsModule guestDetailsModule;

    private GuestAddModule guestAddModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * GuestModule, GuestAddModule and ApplicationComponent must be supplied, or build throws
     * IllegalStateException naming the missing one. FirebaseModule and GuestDetailsModule fall
     * back to no-argument instances.
     */
    public GuestAddComponent build() {
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (guestAddModule == null) {
        throw new IllegalStateException(GuestAddModule.class.getCanonicalName() + " must be set");
      }
      if (guestDetailsModule == null) {
        this.guestDetailsModule = new GuestDetailsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuestAddComponent(this);
    }

    /**
     * Each setter rejects null at once via checkNotNull, so a missing module is reported either
     * here or by build, never later during injection.
     */
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder guestModule(GuestModule guestModule) {
      this.guestModule = Preconditions.checkNotNull(guestModule);
      return this;
    }

    public Builder guestDetailsModule(GuestDetailsModule guestDetailsModule) {
      this.guestDetailsModule = Preconditions.checkNotNull(guestDetailsModule);
      return this;
    }

    public Builder guestAddModule(GuestAddModule guestAddModule) {
      this.guestAddModule = Preconditions.checkNotNull(guestAddModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
