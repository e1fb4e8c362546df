/*
 * Builds and holds the singleton dependency graph declared by ApplicationComponent. The Builder
 * collects the two modules, and build() checks them and calls the private constructor, which runs
 * initialize() once to wire one provider per binding. Each factory receives its module and the
 * providers of its own dependencies, so the providers must be created in dependency order. The
 * public methods ask the matching provider for an instance, and inject() passes the activity to a
 * members injector that fills it from the Navigator provider. The provider fields are set only in
 * initialize() and are not reassigned afterwards.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeEntityMapper;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.LoadBadgeService;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideAppUserSettingsFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideDataBaseFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideDateTimeFormatterFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideEventsAppFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideFileManagerFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideHtmlDecoderFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideNavigatorFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideOsVersionUtilsFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideResourceHelperFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.ApplicationModule_ProvideSizeUnitsConverterFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeDataModule;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeDataModule_ProvideBadgeApiEndpointFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeDataModule_ProvideBadgeModelFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeDataModule_ProvideBadgeModelMapperFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeDataModule_ProvideLoadBadgeServiceFactory;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;
import ch.clickon.apps.mwceasy.utils.FileManager;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Singleton graph built from ApplicationModule and BadgeDataModule. Each binding but the DataBase is
 * held in a ScopedProvider, so every call to one of the methods below returns the same instance for
 * the life of this object.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Factories created in initialize() capture these field values, so each field must be set before
   * any factory that takes it as a dependency.
   */
  private Provider<EventsApp> provideEventsAppProvider;

  private Provider<AppUserSettings> provideAppUserSettingsProvider;

  private Provider<DataBase> provideDataBaseProvider;

  private Provider<DateTimeFormatter> provideDateTimeFormatterProvider;

  private Provider<ResourcesHelper> provideResourceHelperProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<SizeUnitsConverter> provideSizeUnitsConverterProvider;

  private Provider<HtmlDecoder> provideHtmlDecoderProvider;

  private Provider<OsVersionUtils> provideOsVersionUtilsProvider;

  private Provider<FileManager> provideFileManagerProvider;

  private Provider<BadgeApiEndpoint> provideBadgeApiEndpointProvider;

  private Provider<LoadBadgeService> provideLoadBadgeServiceProvider;

  private Provider<BadgeEntityMapper> provideBadgeModelMapperProvider;

  private Provider<BadgeModel> provideBadgeModelProvider;

  private MembersInjector<AbstractCompatActivity> abstractCompatActivityMembersInjector;

  private DaggerApplicationComponent(Builder builder) {
    // Only Builder.build() reaches this constructor and passes itself, so the builder is not null
    // here; the assert runs only when JVM assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created early because the BadgeApiEndpoint factory below takes this provider.
    this.provideEventsAppProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideEventsAppFactory.create(builder.applicationModule));

    // Must come before the DataBase and LoadBadgeService factories, which both take this provider;
    // moving it later would hand them a null field.
    this.provideAppUserSettingsProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideAppUserSettingsFactory.create(builder.applicationModule));

    // Not wrapped in ScopedProvider, so every dataBase() call runs the module's provide method
    // again instead of reusing a cached result. The settings provider it receives still yields the
    // one cached AppUserSettings.
    this.provideDataBaseProvider =
        ApplicationModule_ProvideDataBaseFactory.create(
            builder.applicationModule, provideAppUserSettingsProvider);

    this.provideDateTimeFormatterProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideDateTimeFormatterFactory.create(builder.applicationModule));

    this.provideResourceHelperProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideResourceHelperFactory.create(builder.applicationModule));

    this.provideNavigatorProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideNavigatorFactory.create(builder.applicationModule));

    this.provideSizeUnitsConverterProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSizeUnitsConverterFactory.create(builder.applicationModule));

    this.provideHtmlDecoderProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideHtmlDecoderFactory.create(builder.applicationModule));

    this.provideOsVersionUtilsProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideOsVersionUtilsFactory.create(builder.applicationModule));

    this.provideFileManagerProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideFileManagerFactory.create(builder.applicationModule));

    // Built from the single cached EventsApp, because it takes the scoped EventsApp provider.
    this.provideBadgeApiEndpointProvider =
        ScopedProvider.create(
            BadgeDataModule_ProvideBadgeApiEndpointFactory.create(
                builder.badgeDataModule, provideEventsAppProvider));

    // LoadBadgeService and BadgeEntityMapper have no accessor on the component; here they only
    // feed the BadgeModel provider.
    this.provideLoadBadgeServiceProvider =
        ScopedProvider.create(
            BadgeDataModule_ProvideLoadBadgeServiceFactory.create(
                builder.badgeDataModule,
                provideBadgeApiEndpointProvider,
                provideAppUserSettingsProvider));

    this.provideBadgeModelMapperProvider =
        ScopedProvider.create(
            BadgeDataModule_ProvideBadgeModelMapperFactory.create(builder.badgeDataModule));

    // Comes after the service and mapper providers it takes. On the first get(), it builds the
    // service, which in turn builds the endpoint, and each result is cached afterwards.
    this.provideBadgeModelProvider =
        ScopedProvider.create(
            BadgeDataModule_ProvideBadgeModelFactory.create(
                builder.badgeDataModule,
                provideLoadBadgeServiceProvider,
                provideBadgeModelMapperProvider));

    // Receives the scoped Navigator provider, so every activity injected through this component
    // gets the same Navigator.
    this.abstractCompatActivityMembersInjector =
        AbstractCompatActivity_MembersInjector.create(provideNavigatorProvider);
  }

  @Override
  public EventsApp eventsApp() {
    return provideEventsAppProvider.get();
  }

  @Override
  public DataBase dataBase() {
    // Calls the unscoped DataBase factory, so the result comes from the module on each call.
    return provideDataBaseProvider.get();
  }

  @Override
  public DateTimeFormatter dateTimeFormatter() {
    return provideDateTimeFormatterProvider.get();
  }

  @Override
  public ResourcesHelper resourceHelper() {
    return provideResourceHelperProvider.get();
  }

  @Override
  public AppUserSettings appUserSettings() {
    return provideAppUserSettingsProvider.get();
  }

  @Override
  public Navigator navigator() {
    return provideNavigatorProvider.get();
  }

  @Override
  public SizeUnitsConverter sizeUnitsConverter() {
    return provideSizeUnitsConverterProvider.get();
  }

  @Override
  public HtmlDecoder htmlDecoder() {
    return provideHtmlDecoderProvider.get();
  }

  @Override
  public OsVersionUtils osVersionUtils() {
    return provideOsVersionUtilsProvider.get();
  }

  @Override
  public FileManager fileManager() {
    return provideFileManagerProvider.get();
  }

  @Override
  public BadgeApiEndpoint badgeApiEndpoint() {
    return provideBadgeApiEndpointProvider.get();
  }

  @Override
  public BadgeModel badgeModel() {
    return provideBadgeModelProvider.get();
  }

  @Override
  public void inject(AbstractCompatActivity compatActivity) {
    // Nothing fills an activity's members automatically, so the activity must call this before
    // using its injected fields.
    abstractCompatActivityMembersInjector.injectMembers(compatActivity);
  }

  /**
   * Collects the modules before build(). Each build() makes a separate graph with its own cached
   * instances, even when the builder is reused.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private BadgeDataModule badgeDataModule;

    private Builder() {}

    public ApplicationComponent build() {
      // ApplicationModule has no default here, so build() fails with an IllegalStateException
      // naming the module if it was never set.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // BadgeDataModule is optional. When it is absent, a new one is made with its no-argument
      // constructor and stored in the builder, so a second build() reuses that module.
      if (badgeDataModule == null) {
        this.badgeDataModule = new BadgeDataModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null as soon as the module is passed in, rather than waiting until build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder badgeDataModule(BadgeDataModule badgeDataModule) {
      this.badgeDataModule = Preconditions.checkNotNull(badgeDataModule);
      return this;
    }
  }
}
