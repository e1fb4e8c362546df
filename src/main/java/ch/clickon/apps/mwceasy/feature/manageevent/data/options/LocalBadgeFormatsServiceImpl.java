/*
 * Supplies badge format options from two string arrays held by ResourcesHelper, one of values and
 * one of labels, paired by index into BadgeFormatModel items. Loading is synchronous, so the
 * callback fires before loadPickOptions returns.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class LocalBadgeFormatsServiceImpl implements PickOptionsService {

    @NonNull
    ResourcesHelper resourcesHelper;

    @Inject
    public LocalBadgeFormatsServiceImpl(@NonNull ResourcesHelper resourcesHelper) {
        this.resourcesHelper = resourcesHelper;
    }

    @Override
    public void loadPickOptions(@NonNull PickOptionsServiceCallback callback) {
        String[] values = resourcesHelper.getStringArray(ResourcesHelper.KEY_BADGE_FORMAT_VALUES);
        String[] labels = resourcesHelper.getStringArray(ResourcesHelper.KEY_BADGE_FORMAT_LABELS);

        // Both arrays must be present, non-empty and equal in length; for example, 3 values with 3
        // labels yield 3 models, while 3 values with 2 labels report failure.
        if (isValid(values, labels)) {
            List<BadgeFormatModel> list = mapBadgeFormats(values, labels);
            callback.onLoadSuccess(list);
        } else {
            callback.onLoadFailure();
        }
    }

    @NonNull
    private List<BadgeFormatModel> mapBadgeFormats(@NonNull String[] values, @NonNull String[] labels) {
        List<BadgeFormatModel> list = new ArrayList<>();
        // The length check above guarantees that labels[i] exists for every i.
        for (int i = 0; i < values.length; i++) {
            list.add(new BadgeFormatModel(values[i], labels[i]));
        }
        return list;
    }

    private boolean isValid(String[] values, String[] labels) {
        return values != null && values.length != 0 && labels != null && labels.length != 0 && values.length == labels.length;
    }
}
