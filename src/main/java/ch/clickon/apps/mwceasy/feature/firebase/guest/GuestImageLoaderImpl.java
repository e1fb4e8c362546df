/*
 * Chooses which guest picture to show and hands the loading to an ImageLoader, taking icons from a
 * SalutationIconMapper when no path is given.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

class GuestImageLoaderImpl implements GuestImageLoader {
    @NonNull
    private final SalutationIconMapper iconMapper;

    @NonNull
    private final ImageLoader imageLoader;

    GuestImageLoaderImpl(@NonNull SalutationIconMapper iconMapper,
                         @NonNull ImageLoader imageLoader) {
        this.iconMapper = iconMapper;
        this.imageLoader = imageLoader;
    }

    @Override
    public void loadGuestImage(@Nullable String imagePath,
                               int salutation,
                               @NonNull ImageView imageView) {
        // Only a null path falls back to an icon; e.g. a null path with salutation 2 loads the
        // mapper's icon for 2 as a drawable resource.
        if (imagePath != null) {
            imageLoader.loadImage(imagePath, imageView);
        } else {
            imageLoader.loadImage(iconMapper.getIcon(salutation), imageView);
        }
    }

    @Override
    public void loadDefaultGuestImage(@NonNull ImageView imageView) {
        imageLoader.loadImage(iconMapper.getDefaultIcon(), imageView);
    }
}
