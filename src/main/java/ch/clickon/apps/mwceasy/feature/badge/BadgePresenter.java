/*
 * Declares what a badge screen's presenter offers its view: attaching the view, starting the load,
 * and reacting to the user's actions.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.PdfDownloadService;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToService;

/**
 * Extends the callback interface of every service in the badge flow, so an implementation can pass
 * itself as the callback to each service and receive all results in one object.
 */
public interface BadgePresenter extends GuestService.LoadGuestCallback, TitleConstructor.LoadTitleCallback,
        BadgeModel.LoadBadgeCallback, PdfDownloadService.PdfDownloadCallback,
        PdfViewRenderer.PdfToViewRendererCallback, PrintService.PrintCallback,
        SendToService.SendToServiceCallback {


    void setView(@NonNull BadgeView view);

    void initialize();

    void sendToAdminClick();

    void sendToGuestClick();

    void openSettingsClick();

    void refreshClick();

    void printClick();

    void badgeClick();

    /**
     * Lets the view discard the badge the model holds, so that a later load fetches it again
     * instead of reusing it.
     */
    void resetModels();
}
