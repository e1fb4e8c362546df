/*
 * Wires the guest update screen. initialize builds a graph of providers from the application
 * component and four modules, and inject hands three of them to the activity's members injector.
 * Data flows from the event id, the Firebase base reference and an IO scheduler into the update
 * repository. The repository then goes, with a name formatter, an entry mapper and a map creator,
 * into the update model, and the model goes with the main-thread scheduler into the presenter.
 * Apart from the navigator, each provider is wrapped in ScopedProvider, so one component instance
 * hands out a single shared object per binding.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.commons.BaseReferenceProvider;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideBaseReferenceProviderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideIOSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule_ProvideMainThreadSchedulerFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideEventIdFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestImageLoaderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestNameFormatterFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideGuestStatusDeciderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideImageLoaderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule_ProvideSalutationIconMapperFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;
import ch.clickon.apps.mwceasy.feature.firebase.guest.ImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsModule_ProvideGuestEntryMapperFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsModule_ProvideGuestMapEntryAppenderFactory;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntryMapper;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestMapEntryAppender;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;
import ch.clickon.apps.mwceasy.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerGuestUpdateComponent implements GuestUpdateComponent {
  private Provider<Navigator> navigatorProvider;
  private Provider provideSalutationIconMapperProvider;
  private Provider<ImageLoader> provideImageLoaderProvider;
  private Provider<GuestImageLoader> provideGuestImageLoaderProvider;
  private Provider<String> provideEventIdProvider;
  private Provider<BaseReferenceProvider> provideBaseReferenceProvider;
  private Provider<Scheduler> provideIOSchedulerProvider;
  private Provider<GuestUpdateRepository> provideGuestUpdateRepositoryProvider;
  private Provider<GuestNameFormatter> provideGuestNameFormatterProvider;
  private Provider<GuestStatusParser> provideGuestStatusDeciderProvider;
  private Provider<GuestEntryMapper> provideGuestEntryMapperProvider;
  private Provider<GuestMapEntryAppender> provideGuestMapEntryAppenderProvider;
  private Provider<GuestUpdateMapCreator> provideGuestUpdateMapCreatorProvider;
  private Provider<GuestUpdateModel> provideGuestUpdateModelProvider;
  private Provider<Scheduler> provideMainThreadSchedulerProvider;
  private Provider<GuestUpdatePresenter> provideGuestDetailsPresenterProvider;
  private MembersInjector<GuestUpdateActivity> guestUpdateActivityMembersInjector;

  /**
   * Providers are created once here and the builder is not kept, so later changes to the builder
   * do not affect this component.
   */
  private DaggerGuestUpdateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This provider is not scoped: every get asks the application component for its navigator
    // again, and a null result throws a NullPointerException with this message. The component
    // reference is copied from the builder when this factory is created.
    this.navigatorProvider = new Factory<Navigator>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Navigator get() {
        return Preconditions.checkNotNull(
            applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Order matters because the factories receive the provider fields themselves. A field used
    // before its assignment would be passed as null. For example, the guest image loader two lines
    // down needs the salutation icon mapper and image loader providers, so those two are assigned
    // first.
    this.provideSalutationIconMapperProvider = ScopedProvider.create(GuestModule_ProvideSalutationIconMapperFactory.create(builder.guestModule));
    this.provideImageLoaderProvider = ScopedProvider.create(GuestModule_ProvideImageLoaderFactory.create(builder.guestModule));
    this.provideGuestImageLoaderProvider = ScopedProvider.create(GuestModule_ProvideGuestImageLoaderFactory.create(builder.guestModule, provideSalutationIconMapperProvider, provideImageLoaderProvider));
    this.provideEventIdProvider = ScopedProvider.create(GuestModule_ProvideEventIdFactory.create(builder.guestModule));
    this.provideBaseReferenceProvider = ScopedProvider.create(FirebaseModule_ProvideBaseReferenceProviderFactory.create(builder.firebaseModule));
    this.provideIOSchedulerProvider = ScopedProvider.create(FirebaseModule_ProvideIOSchedulerFactory.create(builder.firebaseModule));
    // The repository takes the event id from GuestModule and the base reference and IO scheduler
    // from FirebaseModule, all scoped, so every consumer in this component shares one repository.
    this.provideGuestUpdateRepositoryProvider = ScopedProvider.create(GuestUpdateModule_ProvideGuestUpdateRepositoryFactory.create(builder.guestUpdateModule, provideEventIdProvider, provideBaseReferenceProvider, provideIOSchedulerProvider));
    this.provideGuestNameFormatterProvider = ScopedProvider.create(GuestModule_ProvideGuestNameFormatterFactory.create(builder.guestModule));
    this.provideGuestStatusDeciderProvider = ScopedProvider.create(GuestModule_ProvideGuestStatusDeciderFactory.create(builder.guestModule));
    // The entry mapper and the map entry appender both receive the same scoped status decider
    // provider, so they share one GuestStatusParser.
    this.provideGuestEntryMapperProvider = ScopedProvider.create(GuestDetailsModule_ProvideGuestEntryMapperFactory.create(builder.guestDetailsModule, provideGuestStatusDeciderProvider));
    this.provideGuestMapEntryAppenderProvider = ScopedProvider.create(GuestDetailsModule_ProvideGuestMapEntryAppenderFactory.create(builder.guestDetailsModule, provideGuestStatusDeciderProvider));
    this.provideGuestUpdateMapCreatorProvider = ScopedProvider.create(GuestUpdateModule_ProvideGuestUpdateMapCreatorFactory.create(builder.guestUpdateModule, provideGuestMapEntryAppenderProvider));
    // The model combines the repository, name formatter, entry mapper and update map creator.
    // Because it is scoped, the presenter below uses this single model.
    this.provideGuestUpdateModelProvider = ScopedProvider.create(GuestUpdateModule_ProvideGuestUpdateModelFactory.create(builder.guestUpdateModule, provideGuestUpdateRepositoryProvider, provideGuestNameFormatterProvider, provideGuestEntryMapperProvider, provideGuestUpdateMapCreatorProvider));
    this.provideMainThreadSchedulerProvider = ScopedProvider.create(FirebaseModule_ProvideMainThreadSchedulerFactory.create(builder.firebaseModule));
    // The presenter receives the scheduler from the main-thread factory, while the repository
    // received the one from the IO factory of FirebaseModule.
    this.provideGuestDetailsPresenterProvider = ScopedProvider.create(GuestUpdateModule_ProvideGuestDetailsPresenterFactory.create(builder.guestUpdateModule, provideGuestUpdateModelProvider, provideMainThreadSchedulerProvider));
    // The members injector receives the navigator, guest image loader and presenter providers in
    // that order, matching its constructor parameters.
    this.guestUpdateActivityMembersInjector = GuestUpdateActivity_MembersInjector.create(navigatorProvider, provideGuestImageLoaderProvider, provideGuestDetailsPresenterProvider);
  }

  @Override
  public void inject(GuestUpdateActivity activity) {
    guestUpdateActivityMembersInjector.injectMembers(activity);
  }

  /**
   * GuestModule, GuestUpdateModule and the ApplicationComponent must be set before build.
   * FirebaseModule and GuestDetailsModule are created with their no-argument constructors when
   * left unset.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;
    private GuestModule guestModule;
    private FirebaseModule firebaseModule;
    private GuestUpdateModule guestUpdateModule;
    private GuestDetailsModule guestDetailsModule;

    private Builder() {
    }

    /**
     * The checks run in a fixed order, so when several pieces are missing the exception names the
     * guest module first, then the update module, then the application component.
     */
    public GuestUpdateComponent build() {
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (guestUpdateModule == null) {
        throw new IllegalStateException(GuestUpdateModule.class.getCanonicalName() + " must be set");
      }
      if (guestDetailsModule == null) {
        this.guestDetailsModule = new GuestDetailsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuestUpdateComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException and returns this builder for
     * chaining; setting a value twice keeps the last one.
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

    public Builder guestUpdateModule(GuestUpdateModule guestUpdateModule) {
      this.guestUpdateModule = Preconditions.checkNotNull(guestUpdateModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
