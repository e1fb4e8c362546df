/*
 * Fallback renderer that ignores the given file and reports success with a fixed image from the
 * imager, followed by renderPdfFinished.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.support.annotation.NonNull;

import java.io.File;

public class PdfViewFalseRenderer implements PdfViewRenderer {

    @NonNull
    private final PdfViewFalseRenderMessenger messenger;

    @NonNull
    private final PdfViewFalseRendererImager imager;

    public PdfViewFalseRenderer(@NonNull PdfViewFalseRenderMessenger messenger, @NonNull PdfViewFalseRendererImager imager) {
        this.messenger = messenger;
        this.imager = imager;
    }

    @Override
    public void renderPdf(@NonNull File file, @NonNull PdfToViewRendererCallback callback) {
        // Success comes before finished, as in the Lollipop renderer; this renderer has no failure
        // path.
        callback.renderPdfSuccess(imager.getRenderPdfViewFalseImage());
        callback.renderPdfFinished();
    }

}
