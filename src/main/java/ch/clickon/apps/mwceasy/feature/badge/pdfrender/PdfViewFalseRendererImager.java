/*
 * Source of the fixed bitmap the fallback renderer shows in place of a rendered PDF.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.support.annotation.NonNull;

public interface PdfViewFalseRendererImager {

    @NonNull
    PdfViewRenderer.PdfBitmap getRenderPdfViewFalseImage();

}
