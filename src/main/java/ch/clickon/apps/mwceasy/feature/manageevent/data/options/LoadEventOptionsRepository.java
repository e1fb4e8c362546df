/*
 * Contract for fetching the five option lists used when managing an event, each with its own
 * success-or-failure callback. It also declares resetData, which in the implementation shown
 * clears the cached lists so the next load goes back to the source.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.GuestNumberModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;

import java.util.List;

public interface LoadEventOptionsRepository {

    /**
     * Failure callbacks carry no reason; each load reports either a list or a bare failure.
     */
    interface LoadNameFormatsCallback {

        void onLoadSuccess(@NonNull List<NameFormat> nameFormats);

        void onLoadFailure();
    }

    interface LoadDurationsCallback {

        void onLoadSuccess(@NonNull List<DurationModel> durations);

        void onLoadFailure();
    }

    interface LoadCategoriesCallback {

        void onLoadSuccess(@NonNull List<EventCategoryModel> categories);

        void onLoadFailure();
    }

    interface LoadGuestNumbersCallback {

        void onLoadSuccess(@NonNull List<GuestNumberModel> guestNumbers);

        void onLoadFailure();
    }

    interface LoadBadgeFormatsCallback {

        void onLoadSuccess(@NonNull List<BadgeFormatModel> badgeFormats);

        void onLoadFailure();
    }

    void loadNameFormats(@NonNull LoadNameFormatsCallback callback);

    void loadDurations(@NonNull LoadDurationsCallback callback);

    void loadCategories(@NonNull LoadCategoriesCallback callback);

    void loadGuestNumbers(@NonNull LoadGuestNumbersCallback callback);

    void loadBadgeFormats(@NonNull LoadBadgeFormatsCallback callback);

    /**
     * After this call, every load method fetches again instead of reusing earlier results.
     */
    void resetData();
}
