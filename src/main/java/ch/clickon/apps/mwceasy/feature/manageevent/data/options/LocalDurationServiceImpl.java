/*
 * Builds the duration choices from two string arrays fetched through ResourcesHelper, with values
 * and labels matched position by position into DurationModel items. Everything runs on the calling
 * thread, so the callback is invoked before loadPickOptions returns.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class LocalDurationServiceImpl implements PickOptionsService {

    @NonNull
    ResourcesHelper resourcesHelper;

    @Inject
    public LocalDurationServiceImpl(@NonNull ResourcesHelper resourcesHelper) {
        this.resourcesHelper = resourcesHelper;
    }

    @Override
    public void loadPickOptions(@NonNull PickOptionsServiceCallback callback) {
        String[] values = resourcesHelper.getStringArray(ResourcesHelper.KEY_DURATION_VALUES);
        String[] labels = resourcesHelper.getStringArray(ResourcesHelper.KEY_DURATION_LABELS);

        // Null, empty or mismatched arrays go to onLoadFailure; for example, 4 values and 4 labels
        // give 4 durations, but 0 values give a failure even with labels present.
        if (isValid(values, labels)) {
            List<DurationModel> list = mapDurations(values, labels);
            callback.onLoadSuccess(list);
        } else {
            callback.onLoadFailure();
        }
    }

    @NonNull
    private List<DurationModel> mapDurations(@NonNull String[] values, @NonNull String[] labels) {
        List<DurationModel> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Indexing labels by i relies on the equal-length check made before mapping.
            list.add(new DurationModel(values[i], labels[i]));
        }
        return list;
    }

    private boolean isValid(String[] values, String[] labels) {
        return values!= null && values.length != 0 && labels!= null && labels.length != 0 && values.length == labels.length;
    }
}
