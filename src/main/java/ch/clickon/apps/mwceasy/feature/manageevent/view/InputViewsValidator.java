/*
 * Declares one call that checks a scene's input views against the given EntryValidator.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EntryValidator;

public interface InputViewsValidator {

    void validateInputs(@NonNull EntryValidator validator);
}
