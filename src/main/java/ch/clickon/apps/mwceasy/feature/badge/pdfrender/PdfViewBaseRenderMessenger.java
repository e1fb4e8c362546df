/*
 * Supplies the generic error text a renderer reports when a PDF cannot be drawn.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.support.annotation.NonNull;

public interface PdfViewBaseRenderMessenger {


    @NonNull
    String getRenderPdfViewErrorMessage();

}
