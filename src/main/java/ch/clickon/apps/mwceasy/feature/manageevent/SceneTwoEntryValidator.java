/*
 * Validator for the second step that accepts every entry and ignores the data it is given.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import android.support.annotation.NonNull;

public class SceneTwoEntryValidator implements EventEntryValidator {

    @Override
    public void setEventDataEntry(@NonNull EventDataEntry dataEntry) {

    }

    @Override
    public boolean isEntryValid() {
        return true;
    }
}
