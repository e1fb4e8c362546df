/*
 * Tracks whether the name-format and duration options of the first scene have loaded. It notifies
 * the callback once both flags are true.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

public class SceneOneOptionsLoadValidator implements OptionsLoadValidator {

    private OptionsLoadValidatorCallback callback;
    private boolean isNameFormatsLoaded;
    private boolean isDurationsLoaded;

    @Override
    public void setCallback(@NonNull OptionsLoadValidatorCallback callback) {
        this.callback = callback;
    }

    public void setNameFormatsLoaded(boolean loaded) {
        isNameFormatsLoaded = loaded;
        validateLoads();
    }

    public void setDurationsLoaded(boolean loaded) {
        isDurationsLoaded = loaded;
        validateLoads();
    }

    /**
     * Runs after each setter, so the callback fires again on every later set while both flags stay
     * true. setCallback must be called before both flags become true, or the call dereferences a
     * null callback.
     */
    private void validateLoads() {
        if (isAllOptionsLoaded()) {
            callback.onAllOptionsLoaded();
        }
    }

    public boolean isAllOptionsLoaded() {
        return isNameFormatsLoaded && isDurationsLoaded;
    }
}
