/*
 * Contract for showing a guest's picture: the image at a path if one is given, otherwise an icon
 * for the salutation, plus a default icon.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public interface GuestImageLoader {
    void loadGuestImage(@Nullable String imagePath,
                        int salutation,
                        @NonNull ImageView imageView);

    void loadDefaultGuestImage(@NonNull ImageView imageView);
}
