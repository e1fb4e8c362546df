/*
 * Contract for building a guest's display title from first and last name.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;

public interface GuestNameFormatter {
    @NonNull String getTitle(@NonNull String firstName,
                             @NonNull String lastName);
}
