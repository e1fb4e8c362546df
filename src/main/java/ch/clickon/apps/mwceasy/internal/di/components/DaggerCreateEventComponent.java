/*
 * Assembles the objects needed by the event-creation screen and hands them to a
 * CreateEventFragment through inject. A Builder collects the activity, event, manage-event and
 * create-event modules plus a parent ApplicationComponent, and build checks or defaults them
 * before the private constructor runs initialize once to wire every provider field.
 * DateTimeFormatter, OsVersionUtils, ResourcesHelper, AppUserSettings and HtmlDecoder are fetched
 * from the ApplicationComponent on each request. The module-backed providers are wrapped in
 * ScopedProvider, so each component instance keeps one object per binding. The presenter provider
 * sits at the top of the graph, fed by the options repository, create service, messenger, user
 * service, date calculator, date formatter and four validators.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessengerImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessengerImpl_Factory;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.data.create.CreateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl_Factory;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CreateEventPresenterImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventFragment;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventFragment_MembersInjector;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideAppCompatActivityFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideContextFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideGetUserServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.CreateEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.CreateEventModule_ProvideCreateEventPresenterFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.CreateEventModule_ProvideCreateEventServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule_ProvideEventApiEndpointFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideBadgeFormatsServiceImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideCategoriesServiceImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideEventDataEntryFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideLoadEventOptionsRepositoryFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideLocalDurationServiceImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideLocalGuestNumbersServiceImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideLocalNameFormatsServiceImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideManageEventMessengerFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideMinMaxDateCalculatorFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideSceneOneEntryValidatorFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideSceneOneOptionsLoadValidatorFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideSceneTwoEntryValidatorFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule_ProvideSceneTwoOptionsLoadValidatorFactory;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCreateEventComponent implements CreateEventComponent {
  /**
   * Two kinds of provider are stored here. ScopedProvider-wrapped fields create their object on
   * the first get and return that same object for the life of this component. The anonymous
   * Factory fields ask the ApplicationComponent again on every get.
   */
  private Provider<AppCompatActivity> provideAppCompatActivityProvider;

  private Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private Provider<EventDataEntry> provideEventDataEntryProvider;

  private Provider<OsVersionUtils> osVersionUtilsProvider;

  private Provider<ResourcesHelper> resourceHelperProvider;

  /**
   * Five fields share the PickOptionsService type and differ only in the module method behind
   * them, so the compiler cannot catch two of them being swapped.
   */
  private Provider<PickOptionsService> provideLocalNameFormatsServiceImplProvider;

  private Provider<PickOptionsService> provideLocalDurationServiceImplProvider;

  private Provider<Context> provideContextProvider;

  private Provider<EventApiEndpoint> provideEventApiEndpointProvider;

  private Provider<AppUserSettings> appUserSettingsProvider;

  private Provider<HtmlDecoder> htmlDecoderProvider;

  private Provider<PickOptionsService> provideCategoriesServiceImplProvider;

  private Provider<PickOptionsService> provideLocalGuestNumbersServiceImplProvider;

  private Provider<PickOptionsService> provideBadgeFormatsServiceImplProvider;

  private Provider<LoadEventOptionsRepository> provideLoadEventOptionsRepositoryProvider;

  private Provider<CreateEventService> provideCreateEventServiceProvider;

  /**
   * The concrete messenger gets its own provider, and the interface-typed provider below adapts it
   * through the module.
   */
  private Provider<ManageEventMessengerImpl> manageEventMessengerImplProvider;

  private Provider<ManageEventMessenger> provideManageEventMessengerProvider;

  /**
   * Same split as the messenger: a provider for the concrete preference-backed service, then an
   * interface-typed provider that wraps it.
   */
  private Provider<PreferenceGetUserServiceImpl> preferenceGetUserServiceImplProvider;

  private Provider<GetUserService> provideGetUserServiceProvider;

  private Provider<MinMaxDateCalculator> provideMinMaxDateCalculatorProvider;

  private Provider<SceneOneEntryValidator> provideSceneOneEntryValidatorProvider;

  private Provider<SceneTwoEntryValidator> provideSceneTwoEntryValidatorProvider;

  private Provider<SceneOneOptionsLoadValidator> provideSceneOneOptionsLoadValidatorProvider;

  private Provider<SceneTwoOptionsLoadValidator> provideSceneTwoOptionsLoadValidatorProvider;

  private Provider<CreateEventPresenterImpl> provideCreateEventPresenterProvider;

  /**
   * Set once in initialize and reused by every inject call to fill the fragment's fields.
   */
  private MembersInjector<CreateEventFragment> createEventFragmentMembersInjector;

  /**
   * Reached only through Builder.build, after the required parts are checked. The assert runs only
   * when assertions are enabled, so it is not a runtime guard.
   */
  private DaggerCreateEventComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to get a Builder, since the Builder constructor is private.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.provideAppCompatActivityProvider = ScopedProvider.create(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
    // Captures the ApplicationComponent from the builder when created, so later gets never touch
    // the builder. Each get asks the parent again and throws NullPointerException with this
    // message if the parent returns null; whether the instance is shared is up to the parent.
    this.dateTimeFormatterProvider = new Factory<DateTimeFormatter>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public DateTimeFormatter get() {    
        return Preconditions.checkNotNull(applicationComponent.dateTimeFormatter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Depends on the formatter provider above, so it must follow it. Scoped, so every injection
    // through this component gets the same EventDataEntry.
    this.provideEventDataEntryProvider = ScopedProvider.create(ManageEventModule_ProvideEventDataEntryFactory.create(builder.manageEventModule, dateTimeFormatterProvider));
    this.osVersionUtilsProvider = new Factory<OsVersionUtils>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public OsVersionUtils get() {    
        return Preconditions.checkNotNull(applicationComponent.osVersionUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.resourceHelperProvider = new Factory<ResourcesHelper>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public ResourcesHelper get() {    
        return Preconditions.checkNotNull(applicationComponent.resourceHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The name-format and duration option services need only ResourcesHelper, whereas the
    // categories service further down also needs the endpoint, settings and decoder.
    this.provideLocalNameFormatsServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalNameFormatsServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    this.provideLocalDurationServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalDurationServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    // The context provider is created before the endpoint because the endpoint factory takes it.
    // Both are scoped, so the endpoint is built once from one Context.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));
    this.provideEventApiEndpointProvider = ScopedProvider.create(EventModule_ProvideEventApiEndpointFactory.create(builder.eventModule, provideContextProvider));
    this.appUserSettingsProvider = new Factory<AppUserSettings>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public AppUserSettings get() {    
        return Preconditions.checkNotNull(applicationComponent.appUserSettings(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.htmlDecoderProvider = new Factory<HtmlDecoder>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
  
      @Override
      public HtmlDecoder get() {    
        return Preconditions.checkNotNull(applicationComponent.htmlDecoder(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Categories are the only option source wired to the API endpoint, AppUserSettings and
    // HtmlDecoder. The endpoint instance is the same one the create service uses below.
    this.provideCategoriesServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideCategoriesServiceImplFactory.create(builder.manageEventModule, provideEventApiEndpointProvider, appUserSettingsProvider, htmlDecoderProvider));
    this.provideLocalGuestNumbersServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalGuestNumbersServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    this.provideBadgeFormatsServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideBadgeFormatsServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    // Receives the five option-service providers by position. Since they share one type, this
    // argument order must match the parameter order of the module method.
    this.provideLoadEventOptionsRepositoryProvider = ScopedProvider.create(ManageEventModule_ProvideLoadEventOptionsRepositoryFactory.create(builder.manageEventModule, provideLocalNameFormatsServiceImplProvider, provideLocalDurationServiceImplProvider, provideCategoriesServiceImplProvider, provideLocalGuestNumbersServiceImplProvider, provideBadgeFormatsServiceImplProvider));
    // Shares the scoped endpoint with the categories service. AppUserSettings, by contrast, is
    // requested anew from the parent on each get.
    this.provideCreateEventServiceProvider = ScopedProvider.create(CreateEventModule_ProvideCreateEventServiceFactory.create(builder.createEventModule, provideEventApiEndpointProvider, appUserSettingsProvider));
    // The concrete messenger is built from the shared Context. Wrapping both layers in
    // ScopedProvider means the implementation is created at most once, even though only the
    // interface provider consumes it.
    this.manageEventMessengerImplProvider = ScopedProvider.create(ManageEventMessengerImpl_Factory.create(provideContextProvider));
    this.provideManageEventMessengerProvider = ScopedProvider.create(ManageEventModule_ProvideManageEventMessengerFactory.create(builder.manageEventModule, manageEventMessengerImplProvider));
    // The preference-backed user service reads AppUserSettings. The module then exposes it as
    // GetUserService, and both layers are scoped.
    this.preferenceGetUserServiceImplProvider = ScopedProvider.create(PreferenceGetUserServiceImpl_Factory.create(appUserSettingsProvider));
    this.provideGetUserServiceProvider = ScopedProvider.create(ActivityModule_ProvideGetUserServiceFactory.create(builder.activityModule, preferenceGetUserServiceImplProvider));
    // These five bindings take nothing but the module, so their position among the other lines is
    // free.
    this.provideMinMaxDateCalculatorProvider = ScopedProvider.create(ManageEventModule_ProvideMinMaxDateCalculatorFactory.create(builder.manageEventModule));
    this.provideSceneOneEntryValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneOneEntryValidatorFactory.create(builder.manageEventModule));
    this.provideSceneTwoEntryValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneTwoEntryValidatorFactory.create(builder.manageEventModule));
    this.provideSceneOneOptionsLoadValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneOneOptionsLoadValidatorFactory.create(builder.manageEventModule));
    this.provideSceneTwoOptionsLoadValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneTwoOptionsLoadValidatorFactory.create(builder.manageEventModule));
    // Created last because it consumes ten of the providers above. Scoped: injecting two fragments
    // through one component gives both the same presenter, whereas two components give two
    // presenters.
    this.provideCreateEventPresenterProvider = ScopedProvider.create(CreateEventModule_ProvideCreateEventPresenterFactory.create(builder.createEventModule, provideLoadEventOptionsRepositoryProvider, provideCreateEventServiceProvider, provideManageEventMessengerProvider, provideGetUserServiceProvider, provideMinMaxDateCalculatorProvider, dateTimeFormatterProvider, provideSceneOneEntryValidatorProvider, provideSceneTwoEntryValidatorProvider, provideSceneOneOptionsLoadValidatorProvider, provideSceneTwoOptionsLoadValidatorProvider));
    // The argument order here is activity, event data entry, OS version helper, presenter. It must
    // match the order the injector's factory method expects.
    this.createEventFragmentMembersInjector = CreateEventFragment_MembersInjector.create(provideAppCompatActivityProvider, provideEventDataEntryProvider, osVersionUtilsProvider, provideCreateEventPresenterProvider);
  }

  @Override
  public void inject(CreateEventFragment fragment) {  
    // The first call triggers creation of every scoped object the fragment needs; later calls
    // reuse them, while unscoped values are fetched from the parent again.
    createEventFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * ActivityModule, CreateEventModule and ApplicationComponent are required. ManageEventModule and
   * EventModule fall back to new default instances.
   */
  public static final class Builder {
    private ActivityModule activityModule;
  
    private ManageEventModule manageEventModule;
  
    private EventModule eventModule;
  
    private CreateEventModule createEventModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * The checks run in field order, and the defaults are filled in between them. For example,
     * with only ApplicationComponent set, build fails naming ActivityModule. With ActivityModule
     * added, it defaults the two optional modules and then fails naming CreateEventModule.
     */
    public CreateEventComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (manageEventModule == null) {
        this.manageEventModule = new ManageEventModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (createEventModule == null) {
        throw new IllegalStateException(CreateEventModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateEventComponent(this);
    }
  
    /**
     * Each setter rejects null at once with NullPointerException, so a null never reaches build's
     * missing-module check. Calling a setter twice keeps the last module.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    public Builder eventModule(EventModule eventModule) {  
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }
  
    public Builder manageEventModule(ManageEventModule manageEventModule) {  
      this.manageEventModule = Preconditions.checkNotNull(manageEventModule);
      return this;
    }
  
    public Builder createEventModule(CreateEventModule createEventModule) {  
      this.createEventModule = Preconditions.checkNotNull(createEventModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
