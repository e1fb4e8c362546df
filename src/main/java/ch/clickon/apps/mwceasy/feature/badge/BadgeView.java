/*
 * Lists what the badge presenter may ask of its screen: toggling a loading state, showing
 * messages, the subtitle, the QR code and the rendered badge bitmap, and opening settings.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;

public interface BadgeView {

    void enterLoadingState();

    void leaveLoadingState();

    void showMessage(@NonNull String message);

    void openSettings();

    void showSubtitle(@NonNull String title);

    void showQrCode(@NonNull String url);

    void showBadge(@NonNull PdfViewRenderer.PdfBitmap bitmap);
}
