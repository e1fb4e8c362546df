/*
 * Offline category source that always succeeds with the same two hard-coded categories, an ID and
 * a title each.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options.categories;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class LocalEventCategoriesService implements PickOptionsService {

    @Override
    public void loadPickOptions(@NonNull final PickOptionsServiceCallback callback) {

        final List<EventCategoryModel> categories = new ArrayList<>();
        categories.add(new EventCategoryModel("4646", "Conference"));
        categories.add(new EventCategoryModel("1465", "MeetUp"));

        // The callback runs synchronously, before loadPickOptions returns, and a new list is built
        // on each call.
        callback.onLoadSuccess(categories);
    }
}
