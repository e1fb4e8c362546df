/*
 * Caches the first badge loaded from the service and answers later retrievals from that cache at
 * once. A generation counter, bumped by reset, lets the model discard responses to requests made
 * before a reset; reset also empties the cache.
 */
package ch.clickon.apps.mwceasy.feature.badge.loadbadge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.feature.badge.Badge;

public class BadgeModelImpl implements BadgeModel, LoadBadgeService.LoadBadgeCallback {

    @NonNull
    private final LoadBadgeService service;

    @NonNull
    private final BadgeEntityMapper mapper;

    @Nullable
    BadgeModel.LoadBadgeCallback callback;

    @Nullable
    @VisibleForTesting Badge badge;

    /**
     * Counts resets; each request records the value when it starts, and its result is delivered
     * only if the value is unchanged. Example: a request starts at 0, reset raises the counter to
     * 1, and the late response still carries 0, so it is dropped.
     */
    private int generation;

    public BadgeModelImpl(@NonNull final LoadBadgeService service,
                          @NonNull final BadgeEntityMapper mapper) {

        this.service = service;
        this.mapper = mapper;
    }

    @Override
    public void retrieveBadge(@NonNull String eventId, @NonNull String guestId, @NonNull final LoadBadgeCallback callback) {

        if (badge == null) {
            // Only the network path stores the callback; results reach it through this class's own
            // callback methods.
            this.callback = callback;
            final int requestGeneration = generation;
            service.loadBadge(eventId, guestId, new LoadBadgeService.LoadBadgeCallback() {
                @Override
                public void onBadgeLoaded(@NonNull BadgeEntity badgeEntity) {
                    if (requestGeneration == generation) {
                        BadgeModelImpl.this.onBadgeLoaded(badgeEntity);
                    }
                }

                @Override
                public void onBadgeLoadFailure(@NonNull String message) {
                    if (requestGeneration == generation) {
                        BadgeModelImpl.this.onBadgeLoadFailure(message);
                    }
                }
            });
        } else {
            // On a cache hit the callback runs synchronously, before retrieveBadge returns.
            callback.onBadgeLoaded(badge);
        }
    }

    @Override
    public void reset() {
        generation++;
        badge = null;
    }

    @Override
    public void onBadgeLoaded(@NonNull BadgeEntity badgeEntity) {
        badge = mapper.transform(badgeEntity);
        if (callback != null) {
            callback.onBadgeLoaded(badge);
        }
    }

    @Override
    public void onBadgeLoadFailure(@NonNull String message) {
        if (callback != null) {
            callback.onBadgeLoadFailure(message);
        }
    }
}
