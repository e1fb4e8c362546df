/*
 * Produces guest-count choices from a value array and a label array obtained through
 * ResourcesHelper, zipping them by index into GuestNumberModel items. No work is deferred, so the
 * callback has already been called when loadPickOptions returns.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.model.GuestNumberModel;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class LocalGuestNumbersServiceImpl implements PickOptionsService {

    @NonNull
    ResourcesHelper resourcesHelper;

    @Inject
    public LocalGuestNumbersServiceImpl(@NonNull ResourcesHelper resourcesHelper) {
        this.resourcesHelper = resourcesHelper;
    }

    @Override
    public void loadPickOptions(@NonNull PickOptionsServiceCallback callback) {
        String[] values = resourcesHelper.getStringArray(ResourcesHelper.KEY_GUEST_NUMBER_VALUES);
        String[] labels = resourcesHelper.getStringArray(ResourcesHelper.KEY_GUEST_NUMBER_LABELS);

        // Success needs both arrays non-null, non-empty and of equal length; 5 values with 6
        // labels, or a missing label array, lead to onLoadFailure.
        if (isValid(values, labels)) {
            List<GuestNumberModel> list = mapGuestNumbers(values, labels);
            callback.onLoadSuccess(list);
        } else {
            callback.onLoadFailure();
        }
    }

    @NonNull
    private List<GuestNumberModel> mapGuestNumbers(@NonNull String[] values, @NonNull String[] labels) {
        List<GuestNumberModel> list = new ArrayList<>();
        // A new list is built on each call, and nothing is cached here.
        for (int i = 0; i < values.length; i++) {
            list.add(new GuestNumberModel(values[i], labels[i]));
        }
        return list;
    }

    private boolean isValid(String[] values, String[] labels) {
        return values != null && values.length != 0 && labels != null && labels.length != 0 && values.length == labels.length;
    }
}
