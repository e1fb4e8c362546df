/*
 * Caches the five option lists in memory, filling each one lazily from its own PickOptionsService.
 * Each public load method hands a cached list straight to the callback when one is present.
 * Otherwise it asks the matching service, stores the list it receives, then forwards it. A null
 * field means the list is not yet loaded; a failure leaves it null so the next call retries, and
 * resetData sets all five back to null. Because the service callback does the caching, a service
 * that answers synchronously makes the whole load synchronous.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.GuestNumberModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;

import java.util.List;

public class LoadEventOptionsRepositoryImpl implements LoadEventOptionsRepository {

    /**
     * Package-private for tests, which can preset a list to skip the service or read back what was
     * cached.
     */
    @VisibleForTesting
    List<NameFormat> nameFormats;

    @VisibleForTesting
    List<DurationModel> durations;

    @VisibleForTesting
    List<EventCategoryModel> categories;

    @VisibleForTesting
    List<GuestNumberModel> guestNumbers;

    @VisibleForTesting
    List<BadgeFormatModel> badgeFormats;

    @NonNull
    private PickOptionsService nameFormatsService;

    @NonNull
    private PickOptionsService durationService;

    @NonNull
    private PickOptionsService categoriesService;

    @NonNull
    private PickOptionsService guestNumbersService;

    @NonNull
    private PickOptionsService badgeFormatsService;

    /**
     * All five parameters share one type, so the compiler cannot catch arguments passed in the
     * wrong order; each service must produce the element type its list expects.
     */
    public LoadEventOptionsRepositoryImpl(
        @NonNull PickOptionsService nameFormatsService,
        @NonNull PickOptionsService durationService,
        @NonNull PickOptionsService categoriesService,
        @NonNull PickOptionsService guestNumbersService,
        @NonNull PickOptionsService badgeFormatsService) {

        this.nameFormatsService = nameFormatsService;
        this.durationService = durationService;
        this.categoriesService = categoriesService;
        this.guestNumbersService = guestNumbersService;
        this.badgeFormatsService = badgeFormatsService;
    }

    @Override
    public void loadNameFormats(@NonNull LoadNameFormatsCallback callback) {
        // An empty list is non-null, so once an empty result has been stored it is returned
        // without asking the service again.
        if (nameFormats == null) {
            loadNameFormatsFromService(callback);
        } else {
            // The cached list itself is handed out, so callers receive the same instance each
            // time.
            callback.onLoadSuccess(nameFormats);
        }
    }

    @Override
    public void loadDurations(@NonNull LoadDurationsCallback callback) {
        if (durations == null) {
            loadDurationsFromService(callback);
        } else {
            callback.onLoadSuccess(durations);
        }
    }

    @Override
    public void loadCategories(@NonNull LoadCategoriesCallback callback) {
        if (categories == null) {
            loadCategoriesFromService(callback);
        } else {
            callback.onLoadSuccess(categories);
        }
    }

    @Override
    public void loadGuestNumbers(@NonNull LoadGuestNumbersCallback callback) {
        if (guestNumbers == null) {
            loadGuestNumbersFromService(callback);
        } else {
            callback.onLoadSuccess(guestNumbers);
        }
    }

    @Override
    public void loadBadgeFormats(@NonNull LoadBadgeFormatsCallback callback) {
        if (badgeFormats == null) {
            loadBadgeFormatsService(callback);
        } else {
            callback.onLoadSuccess(badgeFormats);
        }
    }

    @Override
    public void resetData() {
        // Only the caches are cleared; the services are kept, so the next loads go back to them.
        nameFormats = null;
        durations = null;
        categories = null;
        guestNumbers = null;
        badgeFormats = null;
    }

    private void loadNameFormatsFromService(@NonNull final LoadNameFormatsCallback callback) {
        // Two calls made before the first answer both reach the service, and whichever answer
        // arrives last is the one left cached.
        nameFormatsService.loadPickOptions(new PickOptionsService.PickOptionsServiceCallback<List<NameFormat>>() {
            @Override
            public void onLoadSuccess(@NonNull List<NameFormat> nameFormats) {
                // The list is stored before it is forwarded, so a load started from inside the
                // callback already finds the cache filled.
                LoadEventOptionsRepositoryImpl.this.nameFormats = nameFormats;
                callback.onLoadSuccess(nameFormats);
            }

            @Override
            public void onLoadFailure() {
                // Nothing is cached on failure, so the field stays null and a later call retries.
                callback.onLoadFailure();
            }
        });
    }

    private void loadDurationsFromService(@NonNull final LoadDurationsCallback callback) {
        durationService.loadPickOptions(new PickOptionsService.PickOptionsServiceCallback<List<DurationModel>>() {
            @Override
            public void onLoadSuccess(@NonNull List<DurationModel> durations) {
                // Same cache-then-forward order as for name formats.
                LoadEventOptionsRepositoryImpl.this.durations = durations;
                callback.onLoadSuccess(durations);
            }

            @Override
            public void onLoadFailure() {
                callback.onLoadFailure();
            }
        });
    }

    private void loadCategoriesFromService(@NonNull final LoadCategoriesCallback callback) {
        categoriesService.loadPickOptions(new PickOptionsService.PickOptionsServiceCallback<List<EventCategoryModel>>() {
            @Override
            public void onLoadSuccess(@NonNull List<EventCategoryModel> categories) {
                // Same cache-then-forward order as for name formats.
                LoadEventOptionsRepositoryImpl.this.categories = categories;
                callback.onLoadSuccess(categories);
            }

            @Override
            public void onLoadFailure() {
                callback.onLoadFailure();
            }
        });
    }

    private void loadGuestNumbersFromService(@NonNull final LoadGuestNumbersCallback callback) {
        guestNumbersService.loadPickOptions(new PickOptionsService.PickOptionsServiceCallback<List<GuestNumberModel>>() {
            @Override
            public void onLoadSuccess(@NonNull List<GuestNumberModel> guestNumbers) {
                // Same cache-then-forward order as for name formats.
                LoadEventOptionsRepositoryImpl.this.guestNumbers = guestNumbers;
                callback.onLoadSuccess(guestNumbers);
            }

            @Override
            public void onLoadFailure() {
                callback.onLoadFailure();
            }
        });
    }

    private void loadBadgeFormatsService(@NonNull final LoadBadgeFormatsCallback callback) {
        badgeFormatsService.loadPickOptions(new PickOptionsService.PickOptionsServiceCallback<List<BadgeFormatModel>>() {
            @Override
            public void onLoadSuccess(@NonNull List<BadgeFormatModel> badgeFormats) {
                // Same cache-then-forward order as for name formats.
                LoadEventOptionsRepositoryImpl.this.badgeFormats = badgeFormats;
                callback.onLoadSuccess(badgeFormats);
            }

            @Override
            public void onLoadFailure() {
                callback.onLoadFailure();
            }
        });
    }
}
