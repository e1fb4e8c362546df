/*
 * Retrieves a guest's badge for an event and reports either the badge or a failure message through
 * LoadBadgeCallback. Also offers reset for implementations that keep state between retrievals.
 */
package ch.clickon.apps.mwceasy.feature.badge.loadbadge;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.badge.Badge;

public interface BadgeModel {

    void retrieveBadge(@NonNull String eventId, @NonNull String guestId, @NonNull LoadBadgeCallback callback);

    void reset();

    interface LoadBadgeCallback {

        void onBadgeLoaded(@NonNull final Badge badge);

        void onBadgeLoadFailure(@NonNull final String message);
    }
}
