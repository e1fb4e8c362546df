/*
 * Loads an image from a drawable resource, a URL string or a file into an ImageView with Glide,
 * decoding it as a bitmap and center-cropping it to the view. All three overloads share one target
 * from createRoundImage, which replaces Glide's plain bitmap display with a circular drawable.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

public class CircularImageLoader implements ImageLoader {

    @Override
    public void loadImage(@DrawableRes @NonNull Integer recourse, @NonNull ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(recourse)
                .asBitmap()
                .centerCrop()
                .into(createRoundImage(imageView));
    }

    @Override
    public void loadImage(@NonNull String url, @NonNull ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(createRoundImage(imageView));
    }

    @Override
    public void loadImage(@NonNull File file, @NonNull ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(file)
                .asBitmap()
                .centerCrop()
                .into(createRoundImage(imageView));
    }

    /**
     * Overrides setResource to wrap the decoded bitmap in a RoundedBitmapDrawable with
     * setCircular(true), whose radius is half the bitmap's shorter side; e.g. a 200×120 bitmap
     * gets radius 60.
     */
    private BitmapImageViewTarget createRoundImage(final ImageView imageView) {
        return new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        };
    }
}
