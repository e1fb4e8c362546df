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

    public BadgeModelImpl(@NonNull final LoadBadgeService service,
                          @NonNull final BadgeEntityMapper mapper) {

        this.service = service;
        this.mapper = mapper;
    }

    @Override
    public void retrieveBadge(@NonNull String eventId, @NonNull String guestId, @NonNull final LoadBadgeCallback callback) {

        if (badge == null) {
            this.callback = callback;
            service.loadBadge(eventId, guestId, this);
        } else {
            callback.onBadgeLoaded(badge);
        }
    }

    @Override
    public void reset() {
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
