/*
 * Loads name-format pick options from string-array resources and reports them through a
 * PickOptionsService callback, synchronously and within the same call. It reads two parallel
 * arrays and validates them together. It then pairs them by index into NameFormat objects, or
 * reports failure.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("ConstantConditions")
@PerActivity
public class LocalNameFormatsServiceImpl implements PickOptionsService {

    @NonNull
    ResourcesHelper resourcesHelper;

    @Inject
    public LocalNameFormatsServiceImpl(@NonNull ResourcesHelper resourcesHelper) {
        this.resourcesHelper = resourcesHelper;
    }

    @Override
    public void loadPickOptions(@NonNull final PickOptionsServiceCallback callback) {
        // The keys come from the values array and the labels become each NameFormat's second
        // argument, so the two resources must list entries in the same order.
        final String[] nameFormatKeys = resourcesHelper.getStringArray(ResourcesHelper.KEY_NAME_FORMAT_VALUES);
        final String[] nameFormatValues = resourcesHelper.getStringArray(ResourcesHelper.KEY_NAME_FORMAT_LABELS);

        // Any null, empty or length-mismatched array fails the whole load rather than producing a
        // partial list.
        if (isValid(nameFormatKeys, nameFormatValues)) {
            final List<NameFormat> nameFormats = mapNameFormats(nameFormatKeys, nameFormatValues);
            callback.onLoadSuccess(nameFormats);
        } else {
            callback.onLoadFailure();
        }
    }

    @NonNull
    private List<NameFormat> mapNameFormats(@NonNull String[] nameFormatKeys,
                                            @NonNull String[] nameFormatValues) {
        final List<NameFormat> nameFormats = new ArrayList<>();
        // Index pairing relies on isValid having already confirmed equal lengths; for keys {a,b}
        // and labels {A,B} the result is [(a,A),(b,B)].
        for (int i = 0; i < nameFormatKeys.length; i++) {
            NameFormat nameFormat = new NameFormat(nameFormatKeys[i], nameFormatValues[i]);
            nameFormats.add(nameFormat);
        }

        return nameFormats;
    }

    private boolean isValid(String[] nameFormatKeys, String[] nameFormatValues) {
        // For example, three keys and two labels give false, which leads to onLoadFailure.
        return nameFormatKeys != null &&
                nameFormatKeys.length != 0 &&
                nameFormatValues != null &&
                nameFormatValues.length != 0 &&
                nameFormatKeys.length == nameFormatValues.length;
    }
}
