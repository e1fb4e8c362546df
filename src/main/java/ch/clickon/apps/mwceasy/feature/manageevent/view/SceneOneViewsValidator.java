/*
 * Shows or clears the title error on scene one's TextInputLayout according to a
 * SceneOneEntryValidator. setTitleView has to be called before validateInputs, since titleView
 * starts out null.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.manageevent.EntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;

public class SceneOneViewsValidator implements InputViewsValidator {
    @NonNull
    private final Context context;
    private TextInputLayout titleView;

    public SceneOneViewsValidator(@NonNull Context context) {
        this.context = context;
    }

    public void setTitleView(@NonNull TextInputLayout titleView) {
        this.titleView = titleView;
    }

    @Override
    public void validateInputs(@NonNull EntryValidator entryValidator) {
        // Passing any EntryValidator that is not a SceneOneEntryValidator ends in a
        // ClassCastException here.
        SceneOneEntryValidator sceneOneEntryValidator = (SceneOneEntryValidator) entryValidator;
        if(sceneOneEntryValidator.isTitleValid()) {
            titleView.setErrorEnabled(false);
        } else {
            titleView.setErrorEnabled(true);
            // The message text comes from the context's string resources, so it follows the device
            // locale.
            titleView.setError(context.getText(R.string.validate_enter_title));
        }
    }
}
