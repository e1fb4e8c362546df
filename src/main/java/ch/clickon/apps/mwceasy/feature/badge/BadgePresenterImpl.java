/*
 * Drives the badge screen by chaining asynchronous service calls and forwarding their results to
 * the attached view. initialize starts two chains at once: guest lookup then title loading, and
 * badge retrieval then PDF download then rendering into a bitmap. The badge, the downloaded file
 * and the visitor captured along the way are kept in fields for the QR code and print actions.
 * Each stage enters and leaves the loading state on its own, so the view sees several enter and
 * leave calls during one load.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.PdfDownloadService;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToService;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import java.io.File;

public class BadgePresenterImpl implements BadgePresenter {

    /**
     * Null until setView runs. initialize, the click handlers that use the view and the callbacks
     * all require setView to have been called first.
     */
    private BadgeView view;

    @NonNull
    private final String eventId;

    @NonNull
    private final String guestId;

    @NonNull
    private final GuestService guestService;

    @NonNull
    private final TitleConstructor titleConstructor;

    @NonNull
    private final BadgeModel badgeModel;

    @NonNull
    private final SendToService sendToAdminService;

    @NonNull
    private final SendToService sendToGuestService;

    @NonNull
    private final PdfDownloadService pdfDownloadService;

    @NonNull
    private final PdfViewRenderer pdfRenderer;

    @NonNull
    private final PrintService printService;

    @NonNull
    private final NotifyPrintService notifyPrintService;

    @NonNull
    private final OsVersionUtils versionUtils;

    /**
     * Set by onBadgeLoaded and read by badgeClick; null before the first badge arrives.
     */
    @VisibleForTesting
    Badge badge;

    /**
     * Set when the PDF download succeeds and passed to the print service by printClick; null until
     * then.
     */
    @VisibleForTesting
    File pdfFile;

    /**
     * Set by onGuestLoaded and sent with the print notification; null until the guest has loaded.
     */
    @VisibleForTesting
    Visitor visitor;

    public BadgePresenterImpl(@NonNull final String eventId,
                              @NonNull final String guestId,
                              @NonNull final GuestService guestService,
                              @NonNull final TitleConstructor titleConstructor,
                              @NonNull final BadgeModel badgeModel,
                              @NonNull final SendToService sendToAdminService,
                              @NonNull final SendToService sendToGuestService,
                              @NonNull final PdfDownloadService pdfDownloadService,
                              @NonNull final PdfViewRenderer pdfRenderer,
                              @NonNull final PrintService printService,
                              @NonNull final NotifyPrintService notifyPrintService,
                              @NonNull final OsVersionUtils versionUtils) {

        this.eventId = eventId;
        this.guestId = guestId;
        this.guestService = guestService;
        this.titleConstructor = titleConstructor;
        this.badgeModel = badgeModel;
        this.sendToAdminService = sendToAdminService;
        this.sendToGuestService = sendToGuestService;
        this.pdfDownloadService = pdfDownloadService;
        this.pdfRenderer = pdfRenderer;
        this.printService = printService;
        this.notifyPrintService = notifyPrintService;
        this.versionUtils = versionUtils;
    }

    @Override
    public void setView(@NonNull BadgeView view) {
        this.view = view;
    }

    @Override
    public void initialize() {
        // Starts the guest and badge requests without waiting for each other, so their callbacks
        // can arrive in either order.
        view.enterLoadingState();
        guestService.getGuestById(guestId, this);
        loadBadge();
    }

    /**
     * Goes through the badge model, which answers from its cache when it already holds a badge. A
     * refresh only fetches again after resetModels has cleared that cache.
     */
    public void loadBadge() {
        badgeModel.retrieveBadge(eventId, guestId, this);
    }

    @Override
    public void sendToAdminClick() {
        view.enterLoadingState();
        sendToAdminService.sendBadge(this);
    }

    @Override
    public void sendToGuestClick() {
        view.enterLoadingState();
        sendToGuestService.sendBadge(this);
    }

    @Override
    public void openSettingsClick() {
        view.openSettings();
    }

    @Override
    public void refreshClick() {
        view.enterLoadingState();
        loadBadge();
    }

    @Override
    public void printClick() {
        // Passes pdfFile and visitor as they are at click time; either may still be null if the
        // download or the guest lookup has not completed.
        printService.print(pdfFile, this);
        notifyPrintService.notifyPrint(visitor);
    }

    @Override
    public void badgeClick() {
        // Shows the QR code only when the version check passes and a badge has loaded; otherwise
        // the click does nothing.
        if (versionUtils.isApi21() && badge != null) {
            view.showQrCode(badge.getQrCodeUrl());
        }
    }

    @Override
    public void resetModels() {
        badgeModel.reset();
    }

    @Override
    public void onGuestLoaded(@NonNull Visitor visitor) {
        // Keeps the visitor for the print notification, then chains the title request off it.
        this.visitor = visitor;
        titleConstructor.loadTitle(eventId, visitor, this);
    }

    @Override
    public void onGuestLoadFailure() {
        view.leaveLoadingState();
    }

    @Override
    public void onTitleLoaded(@NonNull String title) {
        view.showSubtitle(title);
    }

    @Override
    public void onBadgeLoaded(@NonNull Badge badge) {
        // Loading ends here, but the download started next reports onPdfDownloadStarted, which
        // re-enters the loading state until the file arrives.
        view.leaveLoadingState();
        this.badge = badge;
        pdfDownloadService.downloadPdfFile(badge.getPdfUrl(), this);
    }

    @Override
    public void onBadgeLoadFailure(@NonNull String message) {
        view.leaveLoadingState();
        view.showMessage(message);
    }

    @Override
    public void onPdfDownloadStarted() {
        view.enterLoadingState();
    }

    @Override
    public void onPdfDownloadFinished() {
        view.leaveLoadingState();
    }

    @Override
    public void onPdfDownloadSuccess(@NonNull File file) {
        // Stores the file for printing before rendering starts, so printing can still use it if
        // rendering fails.
        pdfFile = file;
        pdfRenderer.renderPdf(file, this);
    }

    @Override
    public void onPdfDownloadFailure(@NonNull String message) {
        view.showMessage(message);
    }

    @Override
    public void onPrintFinished(@NonNull String message) {
        view.showMessage(message);
    }

    @Override
    public void onPrintFailure(@NonNull String message) {
        view.showMessage(message);
    }

    @Override
    public void onSendSuccess(@NonNull String message) {
        // The send click handlers entered the loading state, so both send outcomes leave it before
        // showing the message.
        view.leaveLoadingState();
        view.showMessage(message);
    }

    @Override
    public void onSendFailure(@NonNull String message) {
        view.leaveLoadingState();
        view.showMessage(message);
    }

    @Override
    public void renderPdfStarted() {
        view.enterLoadingState();
    }

    @Override
    public void renderPdfFinished() {
        view.leaveLoadingState();
    }

    @Override
    public void renderPdfSuccess(@NonNull PdfViewRenderer.PdfBitmap pdfBitmap) {
        view.showBadge(pdfBitmap);
    }

    @Override
    public void renderPdfFailure(@NonNull String message) {
        view.showMessage(message);
    }
}
