/*
 * Supplies the fallback badge image by decoding a bundled drawable resource through the context's
 * resources.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.R;

public class PdfViewFalseRendererImagerImpl implements PdfViewFalseRendererImager {

    @NonNull
    private final Context context;

    public PdfViewFalseRendererImagerImpl(@NonNull Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public PdfViewRenderer.PdfBitmap getRenderPdfViewFalseImage(){

        // Decoded anew on every call. If decoding fails, BitmapFactory returns null, and that null
        // is wrapped unchanged.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lollipop_badge);

        return new PdfViewRenderer.PdfBitmap(bitmap);
    }

}
