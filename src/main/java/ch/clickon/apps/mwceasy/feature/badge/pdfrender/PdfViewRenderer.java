/*
 * Contract for turning a PDF file into a bitmap, with a start/success/finished/failure callback
 * and PdfBitmap as a small holder for the result.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.io.File;

public interface PdfViewRenderer {

    void renderPdf(@NonNull File file, @NonNull PdfToViewRendererCallback callback);

    interface PdfToViewRendererCallback {

        void renderPdfStarted();

        void renderPdfSuccess(@NonNull PdfBitmap pdfBitmap);

        void renderPdfFinished();

        void renderPdfFailure(@NonNull String errorMessage);

    }

    /**
     * Holds whatever Bitmap it is given, null included.
     */
    class PdfBitmap {
        private Bitmap bitmap;

        public PdfBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

}
