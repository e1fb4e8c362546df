/*
 * Messenger for the PdfRenderer-based renderer, adding a text for when the PDF file is missing.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.support.annotation.NonNull;

public interface PdfViewLollipopRenderMessenger extends PdfViewBaseRenderMessenger{

    @NonNull
    String getFileNotExistMessage();

}
