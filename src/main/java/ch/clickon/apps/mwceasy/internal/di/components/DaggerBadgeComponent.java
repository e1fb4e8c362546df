/*
 * Builds and holds the objects for the badge screen and hands them to BadgeActivity and
 * BadgeFragment. A Builder collects module instances and a parent ApplicationComponent, build()
 * checks them, and the private constructor runs initialize once to create every Provider. Objects
 * the parent supplies are reached through Factory wrappers that ask the parent again on each get()
 * and reject null. Objects made by module factories are wrapped in ScopedProvider, so each is
 * created on first use and then reused for the life of this component. The accessors and the two
 * inject methods only read those providers, so they rely on initialize having finished, which the
 * constructor guarantees.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import android.content.Context;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.badge.BadgeActivity;
import ch.clickon.apps.mwceasy.feature.badge.BadgeActivity_MembersInjector;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.BadgeFragment;
import ch.clickon.apps.mwceasy.feature.badge.BadgeFragment_MembersInjector;
import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;
import ch.clickon.apps.mwceasy.feature.badge.BadgePresenter;
import ch.clickon.apps.mwceasy.feature.badge.NotifyPrintService;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.FileDownloader;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.PdfDownloadService;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewFalseRendererImager;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;
import ch.clickon.apps.mwceasy.feature.badge.print.BrotherPrintInfoRepository;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.feature.badge.print.PrinterInfoMapper;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToService;
import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepository;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule_ProvideContextFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvideBadgeMessengerFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvideBadgePresenterFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvideFileDownloaderFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvidePdfDownloadServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvidePdfToViewRendererFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvidePdfViewFalseRendererImagerFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvideSendToAdminServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule_ProvideSendToGuestServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule_ProvideEventServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule_ProvideGuestServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule_ProvideTitleConstructorFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideBrotherPrintInfoFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideBrotherPrinterFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideBrotherSdkPrintServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvideNotifyPrintServiceFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvidePrinterInfoMapperFactory;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule_ProvidePrinterModelsServiceFactory;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.utils.FileManager;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import com.brother.ptouch.sdk.Printer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each provider field below is assigned exactly once, in initialize, and never reassigned; every
 * accessor and inject call reads through them.
 */
public final class DaggerBadgeComponent implements BadgeComponent {
  private Provider<DataBase> dataBaseProvider;
  private Provider<GuestService> provideGuestServiceProvider;
  private Provider<EventService> provideEventServiceProvider;
  private Provider<TitleConstructor> provideTitleConstructorProvider;
  private Provider<BadgeModel> badgeModelProvider;
  private Provider<BadgeApiEndpoint> badgeApiEndpointProvider;
  private Provider<AppUserSettings> appUserSettingsProvider;
  private Provider<SendToService> provideSendToAdminServiceProvider;
  private Provider<SendToService> provideSendToGuestServiceProvider;
  private Provider<FileDownloader> provideFileDownloaderProvider;
  private Provider<FileManager> fileManagerProvider;
  private Provider<Context> provideContextProvider;
  private Provider<BadgeMessenger> provideBadgeMessengerProvider;
  private Provider<PdfDownloadService> providePdfDownloadServiceProvider;
  private Provider<SizeUnitsConverter> sizeUnitsConverterProvider;
  private Provider<PdfViewFalseRendererImager> providePdfViewFalseRendererImagerProvider;
  private Provider<OsVersionUtils> osVersionUtilsProvider;
  private Provider<PdfViewRenderer> providePdfToViewRendererProvider;
  private Provider<Printer> provideBrotherPrinterProvider;
  private Provider<PrinterModelsRepository> providePrinterModelsServiceProvider;
  private Provider<BrotherPrintInfoRepository> provideBrotherPrintInfoProvider;
  private Provider<PrinterInfoMapper> providePrinterInfoMapperProvider;
  private Provider<PrintService> provideBrotherSdkPrintServiceProvider;
  private Provider<NotifyPrintService> provideNotifyPrintServiceProvider;
  private Provider<BadgePresenter> provideBadgePresenterProvider;
  private Provider<Navigator> navigatorProvider;
  /**
   * A members injector fills the injectable members of an activity or fragment that already
   * exists, using the providers it was created with; it does not construct the target.
   */
  private MembersInjector<BadgeActivity> badgeActivityMembersInjector;
  private MembersInjector<BadgeFragment> badgeFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * modules; the assert only runs when JVM assertions are enabled.
   */
  private DaggerBadgeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers chain the module setters on the returned Builder and finish with build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory keeps the provider references
   * passed to it at creation time. Moving the GuestService line above dataBaseProvider, for
   * example, would hand it a still-null field. Each factory also keeps the module or
   * parent-component reference it was given here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Links to the parent component: every get() calls dataBase() again rather than caching, and a
    // null result throws NullPointerException with this message instead of passing null on to
    // dependents.
    this.dataBaseProvider =
        new Factory<DataBase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DataBase get() {
            return Preconditions.checkNotNull(
                applicationComponent.dataBase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ScopedProvider memoizes. The first get() calls the module's provide method with
    // dataBaseProvider.get(), and later calls return that same GuestService for as long as this
    // component lives.
    this.provideGuestServiceProvider =
        ScopedProvider.create(
            GuestModule_ProvideGuestServiceFactory.create(
                builder.guestModule, dataBaseProvider));

    this.provideEventServiceProvider =
        ScopedProvider.create(
            EventModule_ProvideEventServiceFactory.create(
                builder.eventModule, dataBaseProvider));

    // TitleConstructor is built from the scoped EventService provider, so it and any other caller
    // of provideEventServiceProvider share one EventService instance within this component.
    this.provideTitleConstructorProvider =
        ScopedProvider.create(
            GuestModule_ProvideTitleConstructorFactory.create(
                builder.guestModule, provideEventServiceProvider));

    // Same pass-through pattern as dataBaseProvider: the BadgeModel is requested from the parent
    // on every get() and must not be null.
    this.badgeModelProvider =
        new Factory<BadgeModel>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public BadgeModel get() {
            return Preconditions.checkNotNull(
                applicationComponent.badgeModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The endpoint from the parent feeds both SendToService providers and the notify-print
    // service, but this wrapper itself caches nothing.
    this.badgeApiEndpointProvider =
        new Factory<BadgeApiEndpoint>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public BadgeApiEndpoint get() {
            return Preconditions.checkNotNull(
                applicationComponent.badgeApiEndpoint(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appUserSettingsProvider =
        new Factory<AppUserSettings>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AppUserSettings get() {
            return Preconditions.checkNotNull(
                applicationComponent.appUserSettings(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The admin and guest SendToService come from separate provide methods over the same endpoint
    // and settings providers. Each is cached in its own ScopedProvider, so the presenter receives
    // them as two independent dependencies of the same type.
    this.provideSendToAdminServiceProvider =
        ScopedProvider.create(
            BadgeModule_ProvideSendToAdminServiceFactory.create(
                builder.badgeModule, badgeApiEndpointProvider, appUserSettingsProvider));

    this.provideSendToGuestServiceProvider =
        ScopedProvider.create(
            BadgeModule_ProvideSendToGuestServiceFactory.create(
                builder.badgeModule, badgeApiEndpointProvider, appUserSettingsProvider));

    // The file downloader needs nothing but the badge module, so it has no provider arguments.
    this.provideFileDownloaderProvider =
        ScopedProvider.create(BadgeModule_ProvideFileDownloaderFactory.create(builder.badgeModule));

    this.fileManagerProvider =
        new Factory<FileManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FileManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.fileManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Context comes from the ActivityModule the caller supplied, which is why build() requires
    // activityModule. Every Context-based provider below (messenger, false renderer imager,
    // printer models, print info) reads this one scoped provider.
    this.provideContextProvider =
        ScopedProvider.create(ActivityModule_ProvideContextFactory.create(builder.activityModule));

    // The messenger is scoped, so the PDF download service, the PDF renderer and the fragment
    // injection all receive the same BadgeMessenger instance.
    this.provideBadgeMessengerProvider =
        ScopedProvider.create(
            BadgeModule_ProvideBadgeMessengerFactory.create(
                builder.badgeModule, provideContextProvider));

    // The download service combines the scoped downloader, the parent's FileManager and the shared
    // messenger; its first get() triggers creation of any of these not yet made.
    this.providePdfDownloadServiceProvider =
        ScopedProvider.create(
            BadgeModule_ProvidePdfDownloadServiceFactory.create(
                builder.badgeModule,
                provideFileDownloaderProvider,
                fileManagerProvider,
                provideBadgeMessengerProvider));

    // Shared by the PDF renderer and the fragment injection, but fetched from the parent on every
    // call rather than held here.
    this.sizeUnitsConverterProvider =
        new Factory<SizeUnitsConverter>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SizeUnitsConverter get() {
            return Preconditions.checkNotNull(
                applicationComponent.sizeUnitsConverter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePdfViewFalseRendererImagerProvider =
        ScopedProvider.create(
            BadgeModule_ProvidePdfViewFalseRendererImagerFactory.create(
                builder.badgeModule, provideContextProvider));

    this.osVersionUtilsProvider =
        new Factory<OsVersionUtils>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public OsVersionUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.osVersionUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The PDF renderer depends on four providers. Its first get() pulls the size converter and OS
    // utilities from the parent and creates the messenger and false renderer imager if they do not
    // exist yet.
    this.providePdfToViewRendererProvider =
        ScopedProvider.create(
            BadgeModule_ProvidePdfToViewRendererFactory.create(
                builder.badgeModule,
                sizeUnitsConverterProvider,
                provideBadgeMessengerProvider,
                providePdfViewFalseRendererImagerProvider,
                osVersionUtilsProvider));

    // PrintModule is default-constructed by build() when none was set, so this works even if the
    // caller never called printModule().
    this.provideBrotherPrinterProvider =
        ScopedProvider.create(PrintModule_ProvideBrotherPrinterFactory.create(builder.printModule));

    this.providePrinterModelsServiceProvider =
        ScopedProvider.create(
            PrintModule_ProvidePrinterModelsServiceFactory.create(
                builder.printModule, provideContextProvider));

    this.provideBrotherPrintInfoProvider =
        ScopedProvider.create(
            PrintModule_ProvideBrotherPrintInfoFactory.create(
                builder.printModule, provideContextProvider));

    // The mapper joins the printer models and print info repositories, both built from the same
    // scoped Context.
    this.providePrinterInfoMapperProvider =
        ScopedProvider.create(
            PrintModule_ProvidePrinterInfoMapperFactory.create(
                builder.printModule,
                providePrinterModelsServiceProvider,
                provideBrotherPrintInfoProvider));

    // Print service combining the scoped Printer, the printer info mapper and the parent's
    // OsVersionUtils; creating it first may create the printer, both repositories and the mapper.
    this.provideBrotherSdkPrintServiceProvider =
        ScopedProvider.create(
            PrintModule_ProvideBrotherSdkPrintServiceFactory.create(
                builder.printModule,
                provideBrotherPrinterProvider,
                providePrinterInfoMapperProvider,
                osVersionUtilsProvider));

    // Print notification uses the same parent endpoint as the SendToService providers.
    this.provideNotifyPrintServiceProvider =
        ScopedProvider.create(
            PrintModule_ProvideNotifyPrintServiceFactory.create(
                builder.printModule, badgeApiEndpointProvider));

    // The presenter sits at the top of the chain: its first get() resolves all ten providers
    // passed here, creating every scoped object it reaches. Being scoped, badgePresenter() and
    // BadgeFragment injection get the same presenter.
    this.provideBadgePresenterProvider =
        ScopedProvider.create(
            BadgeModule_ProvideBadgePresenterFactory.create(
                builder.badgeModule,
                provideGuestServiceProvider,
                provideTitleConstructorProvider,
                badgeModelProvider,
                provideSendToAdminServiceProvider,
                provideSendToGuestServiceProvider,
                providePdfDownloadServiceProvider,
                providePdfToViewRendererProvider,
                provideBrotherSdkPrintServiceProvider,
                provideNotifyPrintServiceProvider,
                osVersionUtilsProvider));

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

    // The activity receives only the Navigator, fetched from the parent at injection time.
    this.badgeActivityMembersInjector =
        BadgeActivity_MembersInjector.create(navigatorProvider);

    // The fragment receives the scoped presenter and messenger, so they are the same instances the
    // presenter and renderer already hold.
    this.badgeFragmentMembersInjector =
        BadgeFragment_MembersInjector.create(
            provideBadgePresenterProvider,
            sizeUnitsConverterProvider,
            provideBadgeMessengerProvider);
  }

  /**
   * Returns the scoped GuestService; whichever call reaches it first creates it, and every later
   * call returns that same instance.
   */
  @Override
  public GuestService guestService() {
    return provideGuestServiceProvider.get();
  }

  @Override
  public TitleConstructor titleConstructor() {
    return provideTitleConstructorProvider.get();
  }

  /**
   * Calling this before or after injecting BadgeFragment yields the same presenter, because both
   * read one ScopedProvider.
   */
  @Override
  public BadgePresenter badgePresenter() {
    return provideBadgePresenterProvider.get();
  }

  /**
   * Sets the activity's injectable members from the Navigator provider; the activity must already
   * exist.
   */
  @Override
  public void inject(BadgeActivity activity) {
    badgeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the fragment's injectable members to the shared presenter, size converter and messenger.
   */
  @Override
  public void inject(BadgeFragment activity) {
    badgeFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Collects modules and the parent component; a field left unset stays null until build() either
   * fills it with a default or rejects it.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private GuestModule guestModule;
    private EventModule eventModule;
    private BadgeModule badgeModule;
    private PrintModule printModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Required in this order: guestModule, badgeModule, activityModule, applicationComponent; the
     * first one missing is reported by an IllegalStateException naming its class. For example,
     * setting only those four succeeds, and EventModule and PrintModule are then made with their
     * no-arg constructors. Leaving out applicationComponent alone throws after the defaults have
     * already been filled in.
     */
    public BadgeComponent build() {
      if (guestModule == null) {
        throw new IllegalStateException(GuestModule.class.getCanonicalName() + " must be set");
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (badgeModule == null) {
        throw new IllegalStateException(BadgeModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (printModule == null) {
        this.printModule = new PrintModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBadgeComponent(this);
    }

    /**
     * Each setter returns this for chaining and throws NullPointerException at once on a null
     * argument, so a missing module is only caught later in build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder guestModule(GuestModule guestModule) {
      this.guestModule = Preconditions.checkNotNull(guestModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder badgeModule(BadgeModule badgeModule) {
      this.badgeModule = Preconditions.checkNotNull(badgeModule);
      return this;
    }

    public Builder printModule(PrintModule printModule) {
      this.printModule = Preconditions.checkNotNull(printModule);
      return this;
    }

    /**
     * The parent component supplies the pass-through objects (database, model, endpoint, settings,
     * file manager, converter, OS utilities, navigator); build() requires it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
