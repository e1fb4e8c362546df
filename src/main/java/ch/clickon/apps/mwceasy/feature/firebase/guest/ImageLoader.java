/*
 * Contract for loading an image into an ImageView from one of three sources: a drawable resource
 * id, a URL string or a local file.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {
    void loadImage(@DrawableRes @NonNull Integer recourse, @NonNull ImageView imageView);
    void loadImage(@NonNull String url, @NonNull ImageView imageView);
    void loadImage(@NonNull File file, @NonNull ImageView imageView);
}
