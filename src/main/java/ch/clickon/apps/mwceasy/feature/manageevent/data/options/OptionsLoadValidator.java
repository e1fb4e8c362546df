/*
 * Contract for objects that watch several option loads and report once all of them have finished.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options;

import android.support.annotation.NonNull;

public interface OptionsLoadValidator {

    void setCallback(@NonNull OptionsLoadValidatorCallback callback);

    interface OptionsLoadValidatorCallback {

        void onAllOptionsLoaded();
    }
}
