/*
 * Chooses the PDF renderer for the running OS. It returns the PdfRenderer-based one when isApi21
 * reports true, and otherwise the fallback that shows a fixed image.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

public class PdfViewRendererFactory {

    public static PdfViewRenderer getPdfViewRenderer(@NonNull SizeUnitsConverter sizeConverter,
                                                     @NonNull PdfViewRenderMessenger messenger,
                                                     @NonNull PdfViewFalseRendererImager imager,
                                                     @NonNull OsVersionUtils versionUtils) {
        // One messenger serves both branches because PdfViewRenderMessenger extends both renderer
        // messenger interfaces. A new renderer is built on each call.
        return versionUtils.isApi21() ? new PdfViewLollipopRenderer(sizeConverter, messenger) :
                new PdfViewFalseRenderer(messenger, imager);
    }

}
