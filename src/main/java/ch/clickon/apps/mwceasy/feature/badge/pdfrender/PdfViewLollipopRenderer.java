/*
 * Renders the first page of a PDF file to a bitmap with Android's PdfRenderer and reports it
 * through the callback. renderPdf opens the file read-only, and getBitmap draws page 0 at a pixel
 * size converted from the page's point size. Resources are closed innermost first: page, then
 * renderer, then file descriptor. A missing file and other I/O errors map to different messenger
 * texts, and renderPdfFinished comes last on every path.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * PdfRenderer exists only from API 21. This annotation only quiets lint, so callers must check the
 * version, as PdfViewRendererFactory does.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PdfViewLollipopRenderer implements PdfViewRenderer {

    @NonNull
    private final SizeUnitsConverter sizeConverter;

    @NonNull
    private final PdfViewLollipopRenderMessenger messenger;

    public PdfViewLollipopRenderer(@NonNull SizeUnitsConverter sizeConverter,
                                   @NonNull PdfViewLollipopRenderMessenger messenger) {
        this.sizeConverter = sizeConverter;
        this.messenger = messenger;
    }

    @Override
    public void renderPdf(@NonNull File file, @NonNull PdfToViewRendererCallback callback) {
        try {
            ParcelFileDescriptor pdfDescriptor = getParcelFileDescriptor(file);
            Bitmap bitmap;
            try {
                bitmap = getBitmap(pdfDescriptor);
            } finally {
                // Closed in finally so the descriptor is released even when rendering throws.
                pdfDescriptor.close();
            }
            callback.renderPdfSuccess(new PdfBitmap(bitmap));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.renderPdfFailure(messenger.getFileNotExistMessage());
        } catch (IOException e) {
            e.printStackTrace();
            callback.renderPdfFailure(messenger.getRenderPdfViewErrorMessage());
        }finally {
            // Runs after success or either failure, so finished always follows the outcome.
            callback.renderPdfFinished();
        }
    }

    @NonNull
    private Bitmap getBitmap(@NonNull ParcelFileDescriptor pdfDescriptor) throws IOException {
        PdfRenderer renderer = new PdfRenderer(pdfDescriptor);
        try {
            // Only page index 0 is drawn; further pages are ignored.
            PdfRenderer.Page page = renderer.openPage(0);
            try {
                // Page sizes are in points, and the int cast drops any fraction, e.g. a converted
                // 1275.9 becomes 1275 pixels.
                int width = (int) sizeConverter.convertPtToPx(page.getWidth());
                int height = (int) sizeConverter.convertPtToPx(page.getHeight());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } finally {
                page.close();
            }
        } finally {
            renderer.close();
        }
    }

    @NonNull
    private ParcelFileDescriptor getParcelFileDescriptor(@NonNull File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

}
