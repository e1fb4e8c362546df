/*
 * Sizing and fade helpers for image views. The scale methods derive one dimension from a bitmap's
 * width-to-height ratio and write it into the view's layout params, or they rescale the bitmap
 * itself; the fade starts a short alpha animation.
 */
package ch.clickon.apps.mwceasy.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Only the height param changes; for example, a 1080-pixel-wide screen and a 400x200 bitmap
     * (ratio 2.0) give a height of 540.
     */
    public static void scaleImageToFullWidth(Context context, ImageView imageView, Bitmap bitmap) {
        int fullWidth = context.getResources().getDisplayMetrics().widthPixels;

        float aspectRatio = getBitmapAspectRatio(bitmap);
        int newHeight = (int) (fullWidth / aspectRatio);

        imageView.getLayoutParams().height = newHeight;
    }

    /**
     * The height must already be a pixel value; for example, a height of 300 with a ratio of 1.5
     * gives a width of 450.
     */
    public static void scaleBitmapByImageViewHeight(ImageView imageView, Bitmap bitmap) {
        int height = imageView.getLayoutParams().height;

        float aspectRatio = getBitmapAspectRatio(bitmap);
        int newWidth = (int) (height * aspectRatio);

        imageView.getLayoutParams().width = newWidth;
    }

    /**
     * Float division, so a zero-height bitmap yields infinity or NaN rather than an exception.
     */
    public static float getBitmapAspectRatio(Bitmap bitmap) {
        int origWidth = bitmap.getWidth();
        int origHeight = bitmap.getHeight();
        return (float) origWidth / (float) origHeight;
    }

    public static void scaleUpAndAdjustBounds(ImageView imageView, Bitmap bitmap, int width, int height) {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        float widthRatio = (float) (width) / bitmapWidth;
        float heightRatio = (float) (height) / bitmapHeight;
        // Taking the smaller ratio makes the bitmap fit inside both bounds; for example, a 200x100
        // bitmap in 600x600 has ratios 3 and 6, so it scales by 3 to 600x300.
        float scaleValue = widthRatio < heightRatio
                ? widthRatio
                : heightRatio;

        Matrix matrix = imageView.getImageMatrix();
        matrix.postScale(scaleValue, scaleValue);
        imageView.setImageMatrix(matrix);

        // Horizontal padding is added to the width only, and the new params replace the old ones,
        // so the parent must be a RelativeLayout.
        int scaledWidth = (int) (bitmap.getWidth() * scaleValue)
                + imageView.getPaddingLeft()
                + imageView.getPaddingRight();
        int scaledHeight = (int) (bitmap.getHeight() * scaleValue);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageView.setLayoutParams(params);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        imageView.invalidate();
    }

    /**
     * Sizes are truncated; for example, factor 0.5 on 301x201 gives 150x100.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        int scaledHeight = (int) (bitmap.getHeight() * factor);
        int scaledWidth = (int) (bitmap.getWidth() * factor);
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    public static void startViewAnimation(View view) {
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Fill-after keeps the view at full opacity once the 400 ms fade ends.
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(400);
        view.startAnimation(fadeInAnimation);
    }
}
