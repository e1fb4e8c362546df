/*
 * Wires the objects a CopyEventFragment needs: a Builder collects the modules and an
 * ApplicationComponent, build() checks them, and the private constructor runs initialize, which
 * turns each binding into a Provider chained to the providers it depends on. Most bindings are
 * wrapped in ScopedProvider, so one component instance hands out one shared instance of each,
 * while the six values taken from ApplicationComponent are fetched afresh on every get(). inject()
 * then uses the members injector built last in initialize to fill the fragment with the activity,
 * the event data entry, OS version helpers and the copy-event presenter. Callers must go through
 * builder(), then build(), then inject().
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.services.EventService;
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
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventAddFieldBuilder;
import ch.clickon.apps.mwceasy.feature.manageevent.data.copy.CopyEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.PreferenceGetUserServiceImpl_Factory;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CopyEventPresenterImpl;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventFragment;
import ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventFragment_MembersInjector;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideAppCompatActivityFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideContextFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideGetUserServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.CopyEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.CopyEventModule_ProvideCopyEventAddFieldBuilderFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.CopyEventModule_ProvideCopyEventPresenterImplFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.CopyEventModule_ProvideCopyEventServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule_ProvideEventApiEndpointFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule_ProvideEventServiceFactory;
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

/**
 * Each field holds one binding and is assigned once in initialize, so the wiring is fixed for the
 * whole life of a component instance.
 */
public final class DaggerCopyEventComponent implements CopyEventComponent {
  /**
   * Built last in initialize because it needs the presenter provider; inject() delegates to it.
   */
  private MembersInjector<CopyEventFragment> copyEventFragmentMembersInjector;
  private Provider<AppUserSettings> appUserSettingsProvider;
  private Provider<DateTimeFormatter> dateTimeFormatterProvider;
  private Provider<DataBase> dataBaseProvider;
  private Provider<HtmlDecoder> htmlDecoderProvider;
  private Provider<OsVersionUtils> osVersionUtilsProvider;
  private Provider<ResourcesHelper> resourceHelperProvider;
  private Provider<AppCompatActivity> provideAppCompatActivityProvider;
  private Provider<EventDataEntry> provideEventDataEntryProvider;
  /**
   * The four PickOptionsService providers share one type, so only the field name and the factory
   * that fills each one tell them apart; swapping two of them in a call would still compile but
   * mix up the option sources.
   */
  private Provider<PickOptionsService> provideLocalNameFormatsServiceImplProvider;
  private Provider<PickOptionsService> provideLocalDurationServiceImplProvider;
  private Provider<Context> provideContextProvider;
  private Provider<EventApiEndpoint> provideEventApiEndpointProvider;
  private Provider<PickOptionsService> provideCategoriesServiceImplProvider;
  private Provider<PickOptionsService> provideLocalGuestNumbersServiceImplProvider;
  private Provider<PickOptionsService> provideBadgeFormatsServiceImplProvider;
  private Provider<LoadEventOptionsRepository> provideLoadEventOptionsRepositoryProvider;
  private Provider<CopyEventAddFieldBuilder> provideCopyEventAddFieldBuilderProvider;
  private Provider<ManageEventMessengerImpl> manageEventMessengerImplProvider;
  private Provider<ManageEventMessenger> provideManageEventMessengerProvider;
  private Provider<PreferenceGetUserServiceImpl> preferenceGetUserServiceImplProvider;
  private Provider<GetUserService> provideGetUserServiceProvider;
  private Provider<MinMaxDateCalculator> provideMinMaxDateCalculatorProvider;
  private Provider<SceneOneEntryValidator> provideSceneOneEntryValidatorProvider;
  private Provider<SceneTwoEntryValidator> provideSceneTwoEntryValidatorProvider;
  private Provider<EventService> provideEventServiceProvider;
  private Provider<SceneOneOptionsLoadValidator> provideSceneOneOptionsLoadValidatorProvider;
  private Provider<SceneTwoOptionsLoadValidator> provideSceneTwoOptionsLoadValidatorProvider;
  /**
   * Scoped, so every fragment injected by the same component instance receives the same presenter
   * object.
   */
  private Provider<CopyEventPresenterImpl> provideCopyEventPresenterImplProvider;
  private Provider<CopyEventService> provideCopyEventServiceProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the required
   * modules and the ApplicationComponent are present.
   */
  private DaggerCopyEventComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers; the returned Builder starts with every module unset.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider fields it is given at the moment it is
   * created, so a provider must be assigned before any later line passes it on, or a null provider
   * would be captured.
   */
  private void initialize(final Builder builder) {  
    // Cached by ScopedProvider, so the first get() asks the activity module and later calls reuse
    // that activity.
    this.provideAppCompatActivityProvider = ScopedProvider.create(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
    // Not scoped: every get() calls dateTimeFormatter() on the application component again, and a
    // null result throws a NullPointerException carrying the message below.
    this.dateTimeFormatterProvider = new Factory<DateTimeFormatter>(){
      // Reads the component from the builder once, when initialize runs, so setting a different
      // component on the builder afterwards does not affect this instance.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DateTimeFormatter get() {
        return Preconditions.checkNotNull(applicationComponent.dateTimeFormatter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The event data entry is built from the formatter provider assigned just above, and cached so
    // later inject() calls on this component reuse the same entry.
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
    // Name formats and durations both come from the resources helper, so resourceHelperProvider
    // has to be assigned before these two lines.
    this.provideLocalNameFormatsServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalNameFormatsServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    this.provideLocalDurationServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalDurationServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    // Context is cached as well, and both the API endpoint and the messenger implementation take
    // it through this one provider.
    this.provideContextProvider = ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));
    // The endpoint needs the context provider assigned on the previous line; it is scoped, so the
    // categories service and the copy service share one endpoint instance.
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
    // Categories are the only option source here that also takes the endpoint, user settings and
    // HTML decoder, so all three providers must exist before this line.
    this.provideCategoriesServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideCategoriesServiceImplFactory.create(builder.manageEventModule, provideEventApiEndpointProvider, appUserSettingsProvider, htmlDecoderProvider));
    this.provideLocalGuestNumbersServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideLocalGuestNumbersServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    this.provideBadgeFormatsServiceImplProvider = ScopedProvider.create(ManageEventModule_ProvideBadgeFormatsServiceImplFactory.create(builder.manageEventModule, resourceHelperProvider));
    // The repository takes the five option services in a fixed order that the factory maps to its
    // parameters: name formats, durations, categories, guest numbers, badge formats.
    this.provideLoadEventOptionsRepositoryProvider = ScopedProvider.create(ManageEventModule_ProvideLoadEventOptionsRepositoryFactory.create(builder.manageEventModule, provideLocalNameFormatsServiceImplProvider, provideLocalDurationServiceImplProvider, provideCategoriesServiceImplProvider, provideLocalGuestNumbersServiceImplProvider, provideBadgeFormatsServiceImplProvider));
    this.provideCopyEventAddFieldBuilderProvider = ScopedProvider.create(CopyEventModule_ProvideCopyEventAddFieldBuilderFactory.create(builder.copyEventModule));
    // The copy service combines the shared endpoint, user settings and the add-field builder
    // assigned just above.
    this.provideCopyEventServiceProvider = ScopedProvider.create(CopyEventModule_ProvideCopyEventServiceFactory.create(builder.copyEventModule, provideEventApiEndpointProvider, appUserSettingsProvider, provideCopyEventAddFieldBuilderProvider));
    // The implementation is built through its own factory from the context, and the next line
    // hands its provider to the module method that yields the ManageEventMessenger binding.
    this.manageEventMessengerImplProvider = ScopedProvider.create(ManageEventMessengerImpl_Factory.create(provideContextProvider));
    this.provideManageEventMessengerProvider = ScopedProvider.create(ManageEventModule_ProvideManageEventMessengerFactory.create(builder.manageEventModule, manageEventMessengerImplProvider));
    // Same two-step pattern as the messenger: the preference-based implementation is built from
    // user settings and then handed to the activity module for the GetUserService binding.
    this.preferenceGetUserServiceImplProvider = ScopedProvider.create(PreferenceGetUserServiceImpl_Factory.create(appUserSettingsProvider));
    this.provideGetUserServiceProvider = ScopedProvider.create(ActivityModule_ProvideGetUserServiceFactory.create(builder.activityModule, preferenceGetUserServiceImplProvider));
    this.provideMinMaxDateCalculatorProvider = ScopedProvider.create(ManageEventModule_ProvideMinMaxDateCalculatorFactory.create(builder.manageEventModule));
    this.provideSceneOneEntryValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneOneEntryValidatorFactory.create(builder.manageEventModule));
    this.provideSceneTwoEntryValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneTwoEntryValidatorFactory.create(builder.manageEventModule));
    // The database is fetched from the application component on every get(); only the scoped event
    // service below keeps the instance it was first given.
    this.dataBaseProvider = new Factory<DataBase>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DataBase get() {
        return Preconditions.checkNotNull(applicationComponent.dataBase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideEventServiceProvider = ScopedProvider.create(EventModule_ProvideEventServiceFactory.create(builder.eventModule, dataBaseProvider));
    this.provideSceneOneOptionsLoadValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneOneOptionsLoadValidatorFactory.create(builder.manageEventModule));
    this.provideSceneTwoOptionsLoadValidatorProvider = ScopedProvider.create(ManageEventModule_ProvideSceneTwoOptionsLoadValidatorFactory.create(builder.manageEventModule));
    // The presenter takes eleven dependencies, all assigned earlier in this method; it is cached,
    // so its dependencies are resolved only on the first get().
    this.provideCopyEventPresenterImplProvider = ScopedProvider.create(CopyEventModule_ProvideCopyEventPresenterImplFactory.create(builder.copyEventModule, provideLoadEventOptionsRepositoryProvider, provideCopyEventServiceProvider, provideManageEventMessengerProvider, provideGetUserServiceProvider, provideMinMaxDateCalculatorProvider, dateTimeFormatterProvider, provideSceneOneEntryValidatorProvider, provideSceneTwoEntryValidatorProvider, provideEventServiceProvider, provideSceneOneOptionsLoadValidatorProvider, provideSceneTwoOptionsLoadValidatorProvider));
    // Assigned last because it depends on the presenter provider; its arguments are the activity,
    // the event data entry, OS version utils and the presenter, in that order.
    this.copyEventFragmentMembersInjector = CopyEventFragment_MembersInjector.create(provideAppCompatActivityProvider, provideEventDataEntryProvider, osVersionUtilsProvider, provideCopyEventPresenterImplProvider);
  }

  /**
   * Each call injects the given fragment; scoped bindings return their cached objects, while OS
   * version utils is fetched from the application component again.
   */
  @Override
  public void inject(CopyEventFragment copyEventFragment) {  
    copyEventFragmentMembersInjector.injectMembers(copyEventFragment);
  }

  /**
   * Collects the five parts the component needs; any setter may be called in any order before
   * build(), and a later call replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private EventModule eventModule;
    private ManageEventModule manageEventModule;
    private CopyEventModule copyEventModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * The activity module, copy-event module and application component are required and raise
     * IllegalStateException when missing, while the manage-event and event modules fall back to
     * new default instances. For example, a builder given only the activity and copy-event modules
     * fails on the application component check.
     */
    public CopyEventComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (manageEventModule == null) {
        this.manageEventModule = new ManageEventModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (copyEventModule == null) {
        throw new IllegalStateException(CopyEventModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCopyEventComponent(this);
    }
  
    /**
     * Rejects null at once with a NullPointerException, so a missing module shows up here rather
     * than in build(); returns the builder for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    /**
     * Optional: without this call build() creates a default EventModule.
     */
    public Builder eventModule(EventModule eventModule) {  
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }
  
    /**
     * Optional: without this call build() creates a default ManageEventModule.
     */
    public Builder manageEventModule(ManageEventModule manageEventModule) {  
      this.manageEventModule = Preconditions.checkNotNull(manageEventModule);
      return this;
    }
  
    /**
     * Required: build() throws IllegalStateException if this is never called.
     */
    public Builder copyEventModule(CopyEventModule copyEventModule) {  
      this.copyEventModule = Preconditions.checkNotNull(copyEventModule);
      return this;
    }
  
    /**
     * Required: it supplies the formatter, OS version utils, resources helper, user settings, HTML
     * decoder and database providers.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
