/*
 * Scene two's counterpart to SceneOneViewsValidator: it keeps a Context and accepts any
 * EntryValidator, and validateInputs leaves every view as it is.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.content.Context;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EntryValidator;

public class SceneTwoViewsValidator implements InputViewsValidator {

    @NonNull
    private final Context context;

    public SceneTwoViewsValidator(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void validateInputs(@NonNull EntryValidator entryValidator) {

    }

}
