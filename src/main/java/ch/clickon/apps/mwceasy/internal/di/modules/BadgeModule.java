/*
 * Dagger module that wires the badge screen for one event and one guest. The event and guest ids
 * given at construction go into both send-to services and the presenter. The other providers build
 * the download, rendering and messaging helpers from injected dependencies. Objects flow upward:
 * FileDownloader and BadgeMessenger feed PdfDownloadService, the false-renderer imager and
 * BadgeMessenger feed PdfViewRenderer, and all of them end in BadgePresenterImpl. Each provider
 * carries the PerActivity annotation.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;
import ch.clickon.apps.mwceasy.feature.badge.BadgeMessengerImpl;
import ch.clickon.apps.mwceasy.feature.badge.BadgePresenter;
import ch.clickon.apps.mwceasy.feature.badge.BadgePresenterImpl;
import ch.clickon.apps.mwceasy.feature.badge.NotifyPrintService;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.FileDownloader;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.FileDownloaderImpl;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.PdfDownloadService;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.PdfDownloadServiceImpl;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewFalseRendererImager;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewFalseRendererImagerImpl;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRendererFactory;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToAdminServiceImpl;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToGuestServiceImpl;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToService;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.utils.FileManager;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class BadgeModule {

    /**
     * Guest id fixed for the module's lifetime and passed unchanged to both SendToService
     * implementations and to the presenter; showing a different guest needs a new module instance.
     */
    @NonNull
    private final String guestId;

    /**
     * Event id, handled exactly like guestId: stored once and forwarded to the send-to services
     * and the presenter, never used by the other providers.
     */
    @NonNull
    private final String eventId;

    /**
     * The parameter order is eventId then guestId, while the fields are declared the other way
     * round. Assignment is by name, so callers must pass the event id first. Nothing here checks
     * for null beyond the NonNull annotations.
     */
    public BadgeModule(@NonNull String eventId, @NonNull String guestId){
        this.eventId = eventId;
        this.guestId = guestId;
    }

    /**
     * The qualifiers "toAdmin" and "toGuest" let Dagger hold two bindings of the same
     * SendToService type, and the presenter provider asks for each by name. This one wraps the
     * endpoint, the user settings and both ids in SendToAdminServiceImpl.
     */
    @Provides @PerActivity @Named("toAdmin")
    SendToService provideSendToAdminService(@NonNull BadgeApiEndpoint badgeApiEndpoint, @NonNull AppUserSettings appUserSettings){
        return new SendToAdminServiceImpl(badgeApiEndpoint, appUserSettings, this.eventId, this.guestId);
    }

    /**
     * Takes the same inputs as the admin variant but builds SendToGuestServiceImpl; only the
     * qualifier and the implementation class differ.
     */
    @Provides @PerActivity @Named("toGuest")
    SendToService provideSendToGuestService(@NonNull BadgeApiEndpoint badgeApiEndpoint, @NonNull AppUserSettings appUserSettings){
        return new SendToGuestServiceImpl(badgeApiEndpoint, appUserSettings, this.eventId, this.guestId);
    }


    @Provides @PerActivity
    BadgeMessenger provideBadgeMessenger(@NonNull Context context){
        return new BadgeMessengerImpl(context);
    }

    @Provides @PerActivity
    FileDownloader provideFileDownloader(){
        return new FileDownloaderImpl();
    }

    /**
     * Receives the BadgeMessenger from provideBadgeMessenger, the same binding the renderer uses;
     * FileManager is injected from outside this module.
     */
    @Provides @PerActivity
    PdfDownloadService providePdfDownloadService(@NonNull FileDownloader fileDownloader, @NonNull FileManager fileManager, @NonNull BadgeMessenger badgeMessenger){
        return new PdfDownloadServiceImpl(fileDownloader, fileManager, badgeMessenger);
    }


    @Provides @PerActivity
    PdfViewFalseRendererImager providePdfViewFalseRendererImager(@NonNull Context context){
        return new PdfViewFalseRendererImagerImpl(context);
    }

    /**
     * Unlike every other provider here, this one calls no constructor. It asks the static
     * PdfViewRendererFactory.getPdfViewRenderer for the instance, passing OsVersionUtils along
     * with the converter, messenger and imager.
     */
    @Provides @PerActivity
    PdfViewRenderer providePdfToViewRenderer(@NonNull SizeUnitsConverter sizeUnitsConverter, @NonNull BadgeMessenger badgeMessenger,
                                         @NonNull PdfViewFalseRendererImager pdfViewFalseRendererImager, @NonNull OsVersionUtils osVersionUtils){

        return PdfViewRendererFactory.getPdfViewRenderer(sizeUnitsConverter, badgeMessenger, pdfViewFalseRendererImager, osVersionUtils);
    }

    /**
     * Final consumer of this module's graph: it gets the ids stored in the fields plus ten
     * injected collaborators, including both named SendToService instances. It also takes a
     * PrintService qualified "brotherSdk", which must be bound under exactly that name for Dagger
     * to build the graph. The admin service is passed to BadgePresenterImpl before the guest
     * service; both have the same type, so swapping them would compile and silently cross the two
     * routes.
     */
    @Provides @PerActivity
    BadgePresenter provideBadgePresenter(@NonNull GuestService guestService, @NonNull TitleConstructor badgeTitleConstructor,
                                         @NonNull BadgeModel badgeModel,
                                         @Named("toAdmin") @NonNull SendToService toAdminSendToService,
                                         @Named("toGuest") @NonNull SendToService toGuestSendToService,
                                         @NonNull PdfDownloadService pdfDownloadService, @NonNull PdfViewRenderer pdfViewRenderer,
                                         @Named("brotherSdk") @NonNull PrintService printService,
                                         @NonNull NotifyPrintService notifyPrintService,
                                         @NonNull OsVersionUtils osVersionUtils){
        return new BadgePresenterImpl(eventId, guestId, guestService, badgeTitleConstructor,
                badgeModel, toAdminSendToService, toGuestSendToService,
                pdfDownloadService,
                pdfViewRenderer,
                printService, notifyPrintService, osVersionUtils);
    }

}
