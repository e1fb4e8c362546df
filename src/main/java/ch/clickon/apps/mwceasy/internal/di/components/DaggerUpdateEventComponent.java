/*
 * Builds the object graph that fills the injected fields of an UpdateEventFragment. The Builder
 * collects four required inputs and two optional modules, build() checks them, and the constructor
 * wires every provider once in initialize. Six application-wide objects (date formatter, OS utils,
 * resources helper, user settings, HTML decoder, database) are pulled from ApplicationComponent on
 * every get() and null-checked. Everything made from a module is wrapped in ScopedProvider, so one
 * instance is shared for the life of this component. inject() passes the fragment to a members
 * injector fed by four of these providers, with the presenter at the end of the longest dependency
 * chain.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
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
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.reset.ResetEventGuestsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.update.UpdateEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl_Factory;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.UpdateEventPresenter;
import ch.clickon.apps.mwceasy.feature.manageevent.view.UpdateEventFragment;
import ch.clickon.apps.mwceasy.feature.manageevent.view.UpdateEventFragment_MembersInjector;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideAppCompatActivityFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideContextFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideGetUserServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule_ProvideEventApiEndpointFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule_ProvideEventServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule_ProvideGuestServiceFactory;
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
import ch.clickon.apps.mwceasy.internal.di.modules.UpdateEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.UpdateEventModule_ProvideDeleteEventServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.UpdateEventModule_ProvideResetEventGuestsServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.UpdateEventModule_ProvideUpdateEventPresenterImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.UpdateEventModule_ProvideUpdateEventServiceFactory;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each field is assigned once in initialize and never reassigned. The fields hold providers rather
 * than instances, so objects are only created when get() is first called, normally during inject.
 */
public final class DaggerUpdateEventComponent implements UpdateEventComponent {
  private Provider<AppCompatActivity> provideAppCompatActivityProvider;
  private Provider<DateTimeFormatter> dateTimeFormatterProvider;
  private Provider<EventDataEntry> provideEventDataEntryProvider;
  private Provider<OsVersionUtils> osVersionUtilsProvider;
  private Provider<ResourcesHelper> resourceHelperProvider;
  /**
   * Five fields share the type PickOptionsService: name formats, duration, categories, guest
   * numbers and badge formats. They differ only in which module method fills them, so the compiler
   * would not catch two of them being swapped.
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
  private Provider<LoadEventOptionsRepository>
      provideLoadEventOptionsRepositoryProvider;
  private Provider<UpdateEventService> provideUpdateEventServiceProvider;
  /**
   * The concrete messenger and the interface binding are kept apart. The impl provider is built
   * from Context, and the module then maps it to ManageEventMessenger. Both are scoped, so the
   * presenter always sees the same object.
   */
  private Provider<ManageEventMessengerImpl> manageEventMessengerImplProvider;
  private Provider<ManageEventMessenger> provideManageEventMessengerProvider;
  private Provider<PreferenceGetUserServiceImpl>
      preferenceGetUserServiceImplProvider;
  private Provider<GetUserService> provideGetUserServiceProvider;
  private Provider<MinMaxDateCalculator> provideMinMaxDateCalculatorProvider;
  private Provider<SceneOneEntryValidator> provideSceneOneEntryValidatorProvider;
  private Provider<SceneTwoEntryValidator> provideSceneTwoEntryValidatorProvider;
  private Provider<DataBase> dataBaseProvider;
  private Provider<EventService> provideEventServiceProvider;
  private Provider<DeleteEventService> provideDeleteEventServiceProvider;
  private Provider<ResetEventGuestsService> provideResetEventGuestsServiceProvider;
  private Provider<GuestService> provideGuestServiceProvider;
  private Provider<SceneOneOptionsLoadValidator> provideSceneOneOptionsLoadValidatorProvider;
  private Provider<SceneTwoOptionsLoadValidator> provideSceneTwoOptionsLoadValidatorProvider;
  private Provider<UpdateEventPresenter> provideUpdateEventPresenterImplProvider;
  /**
   * Receives four providers at 185 and is the only thing inject() uses.
   */
  private MembersInjector<UpdateEventFragment> updateEventFragmentMembersInjector;

  /**
   * Only Builder.build() reaches this constructor. The assert runs only when Java assertions are
   * enabled, so build() and its checks are the guard that actually stops missing input.
   */
  private DaggerUpdateEventComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call starts with all six inputs null. Two builders give two independent graphs, each with
   * its own scoped instances.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of these lines matters. Each create(...) call receives the provider fields as values
   * at that moment, so a provider must be assigned before any later line passes it on. For
   * example, moving 126 above 119 would give the EventDataEntry factory a null
   * dateTimeFormatterProvider.
   */
  private void initialize(final Builder builder) {  
    this.provideAppCompatActivityProvider = ScopedProvider.create(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
    // ApplicationComponent-backed providers are not wrapped in ScopedProvider, so each get() calls
    // the application component again. Any sharing is decided there. A null result throws
    // NullPointerException with the message below instead of passing null on.
    this.dateTimeFormatterProvider = new Factory<DateTimeFormatter>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public DateTimeFormatter get() {  
        return Preconditions.checkNotNull(applicationComponent.dateTimeFormatter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Scoped, so every fragment injected through this component gets the same EventDataEntry,
    // which is built from the shared DateTimeFormatter provider.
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
    // Name formats, duration (142), guest numbers (160) and badge formats (161) need only
    // ResourcesHelper. Categories (159) need the API endpoint, user settings and the HTML decoder.
    this.provideLocalNameFormatsServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalNameFormatsServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    this.provideLocalDurationServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalDurationServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    // Context comes from the activity module and must exist before the endpoint at 144 and the
    // messenger at 164. One scoped EventApiEndpoint is then shared by the categories, update,
    // delete and reset services.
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
    this.provideCategoriesServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideCategoriesServiceImplFactory.create(builder.manageEventModule, provideEventApiEndpointProvider, appUserSettingsProvider, htmlDecoderProvider));
    this.provideLocalGuestNumbersServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalGuestNumbersServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    this.provideBadgeFormatsServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideBadgeFormatsServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    // The five option services are passed by position: name formats, duration, categories, guest
    // numbers, badge formats. Because all five have the same type, this order is checked only by
    // position.
    this.provideLoadEventOptionsRepositoryProvider = ScopedProvider.create(ManageEventModule_ProvideLoadEventOptionsRepositoryFactory.create(builder.manageEventModule, provideLocalNameFormatsServiceImplProvider, provideLocalDurationServiceImplProvider, provideCategoriesServiceImplProvider, provideLocalGuestNumbersServiceImplProvider, provideBadgeFormatsServiceImplProvider));
    // The update, delete (179) and reset (180) services are each built from the same pair: the
    // shared endpoint and AppUserSettings.
    this.provideUpdateEventServiceProvider = ScopedProvider.create(UpdateEventModule_ProvideUpdateEventServiceFactory.create(builder.updateEventModule, provideEventApiEndpointProvider, appUserSettingsProvider));
    this.manageEventMessengerImplProvider = ScopedProvider.create(ManageEventMessengerImpl_Factory.create(provideContextProvider));
    this.provideManageEventMessengerProvider = ScopedProvider.create(ManageEventModule_ProvideManageEventMessengerFactory.create(builder.manageEventModule, manageEventMessengerImplProvider));
    // PreferenceGetUserServiceImpl reads AppUserSettings. The activity module then exposes it as
    // GetUserService, so the presenter depends only on the interface.
    this.preferenceGetUserServiceImplProvider = ScopedProvider.create(PreferenceGetUserServiceImpl_Factory.create(appUserSettingsProvider));
    this.provideGetUserServiceProvider = ScopedProvider.create(ActivityModule_ProvideGetUserServiceFactory.create(builder.activityModule, preferenceGetUserServiceImplProvider));
    // The date calculator and the two entry validators need nothing but the module instance.
    this.provideMinMaxDateCalculatorProvider = ScopedProvider.create(ManageEventModule_ProvideMinMaxDateCalculatorFactory.create(builder.manageEventModule));
    this.provideSceneOneEntryValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneOneEntryValidatorFactory.create(builder.manageEventModule));
    this.provideSceneTwoEntryValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneTwoEntryValidatorFactory.create(builder.manageEventModule));
    // EventService (178) and GuestService (181) both draw on this provider. Because it is
    // unscoped, each of them triggers its own call to applicationComponent.dataBase().
    this.dataBaseProvider = new Factory<DataBase>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public DataBase get() {  
        return Preconditions.checkNotNull(applicationComponent.dataBase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideEventServiceProvider = ScopedProvider.create(EventModule_ProvideEventServiceFactory.create(builder.eventModule, dataBaseProvider));
    this.provideDeleteEventServiceProvider = ScopedProvider.create(UpdateEventModule_ProvideDeleteEventServiceFactory.create(builder.updateEventModule, provideEventApiEndpointProvider, appUserSettingsProvider));
    this.provideResetEventGuestsServiceProvider = ScopedProvider.create(UpdateEventModule_ProvideResetEventGuestsServiceFactory.create(builder.updateEventModule, provideEventApiEndpointProvider, appUserSettingsProvider));
    this.provideGuestServiceProvider = ScopedProvider.create(GuestModule_ProvideGuestServiceFactory.create(builder.guestModule, dataBaseProvider));
    this.provideSceneOneOptionsLoadValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneOneOptionsLoadValidatorFactory.create(builder.manageEventModule));
    this.provideSceneTwoOptionsLoadValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneTwoOptionsLoadValidatorFactory.create(builder.manageEventModule));
    // The presenter takes fourteen providers by position. Apart from dateTimeFormatterProvider,
    // this is the only place the providers from 162 to 183 are used. Being scoped, one presenter
    // is shared by every fragment injected through this component instance.
    this.provideUpdateEventPresenterImplProvider = ScopedProvider.create(UpdateEventModule_ProvideUpdateEventPresenterImplFactory.create(builder.updateEventModule, provideLoadEventOptionsRepositoryProvider, provideUpdateEventServiceProvider, provideManageEventMessengerProvider, provideGetUserServiceProvider, provideMinMaxDateCalculatorProvider, dateTimeFormatterProvider, provideSceneOneEntryValidatorProvider, provideSceneTwoEntryValidatorProvider, provideEventServiceProvider, provideDeleteEventServiceProvider, provideResetEventGuestsServiceProvider, provideGuestServiceProvider, provideSceneOneOptionsLoadValidatorProvider, provideSceneTwoOptionsLoadValidatorProvider));
    // Has to come last because it needs the presenter provider. Its four arguments are, in order:
    // activity, event data entry, OS utils and presenter.
    this.updateEventFragmentMembersInjector = UpdateEventFragment_MembersInjector.create(provideAppCompatActivityProvider, provideEventDataEntryProvider, osVersionUtilsProvider, provideUpdateEventPresenterImplProvider);
  }

  @Override
  public void inject(UpdateEventFragment fragment) {  
    // The first call creates the scoped objects along the presenter chain, and later calls reuse
    // them. OsVersionUtils is requested from the application component again on every call.
    updateEventFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * ActivityModule, UpdateEventModule, GuestModule and ApplicationComponent must be supplied.
   * ManageEventModule and EventModule fall back to new default instances.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private EventModule eventModule;
    private GuestModule guestModule;
    private ManageEventModule manageEventModule;
    private UpdateEventModule updateEventModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
    
    /**
     * The checks run in order, and the first missing required input throws IllegalStateException
     * naming its class. For example, if activityModule and guestModule are both unset, the message
     * names ActivityModule. The default modules are only created once activityModule has passed.
     */
    public UpdateEventComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (manageEventModule == null) {
        this.manageEventModule = new ManageEventModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (updateEventModule == null) {
        throw new IllegalStateException(UpdateEventModule.class.getCanonicalName() + " must be set");
      }
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateEventComponent(this);
    }
  
    /**
     * Each setter rejects null right away with NullPointerException rather than at build().
     * Calling a setter twice replaces the earlier value. Returning this allows chained calls.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    public Builder eventModule(EventModule eventModule) {  
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }
    
    public Builder guestModule(GuestModule guestModule) {  
      this.guestModule = Preconditions.checkNotNull(guestModule);
      return this;
    }
    
    public Builder manageEventModule(ManageEventModule manageEventModule) {  
      this.manageEventModule = Preconditions.checkNotNull(manageEventModule);
      return this;
    }
    
    public Builder updateEventModule(UpdateEventModule updateEventModule) {  
      this.updateEventModule = Preconditions.checkNotNull(updateEventModule);
      return this;
    }
    
    /**
     * Supplies all six application-wide objects that the anonymous factories in initialize request
     * on each get().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
