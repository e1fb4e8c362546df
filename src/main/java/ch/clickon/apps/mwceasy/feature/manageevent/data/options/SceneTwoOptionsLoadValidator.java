/*
 * Tracks the categories, guest-number and badge-format loads of the second scene with one flag
 * each. Every setter stores its flag and then rechecks all three, so the registered callback is
 * told once the last required load succeeds.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
public class SceneTwoOptionsLoadValidator implements OptionsLoadValidator {

    private OptionsLoadValidatorCallback callback;
    private boolean isCategoriesLoaded;
    private boolean isGuestNumbersLoaded;
    private boolean isBadgeFormatsLoaded;

    @Override
    public void setCallback(@NonNull OptionsLoadValidatorCallback callback) {
        this.callback = callback;
    }

    public void setCategoriesLoaded(boolean isCategoriesLoaded) {
        this.isCategoriesLoaded = isCategoriesLoaded;
        validateLoads();
    }

    public void setGuestNumbersLoaded(boolean isGuestNumbersLoaded) {
        this.isGuestNumbersLoaded = isGuestNumbersLoaded;
        validateLoads();
    }

    public void setBadgeFormatsLoaded(boolean isBadgeFormatsLoaded) {
        this.isBadgeFormatsLoaded = isBadgeFormatsLoaded;
        validateLoads();
    }

    /**
     * Fires on any setter call while all three flags are true, including repeated calls. The
     * callback field must already be set at that point.
     */
    private void validateLoads() {
        if (isAllOptionsLoaded()) {
            callback.onAllOptionsLoaded();
        }
    }

    /**
     * Unlike the scene-one validator, this check is private, so callers cannot poll the combined
     * state.
     */
    private boolean isAllOptionsLoaded() {
        return isCategoriesLoaded && isGuestNumbersLoaded && isBadgeFormatsLoaded;
    }
}
