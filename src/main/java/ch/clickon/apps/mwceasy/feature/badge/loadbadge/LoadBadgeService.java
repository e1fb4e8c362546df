/*
 * Fetches a guest's badge entity for an event asynchronously and reports either the entity or a
 * failure message through its callback.
 */
package ch.clickon.apps.mwceasy.feature.badge.loadbadge;

import android.support.annotation.NonNull;

public interface LoadBadgeService {

    void loadBadge(@NonNull String eventId, @NonNull String guestId, @NonNull LoadBadgeService.LoadBadgeCallback callback);

    interface LoadBadgeCallback {

        void onBadgeLoaded(@NonNull final BadgeEntity badgeEntity);

        void onBadgeLoadFailure(@NonNull final String message);
    }
}
