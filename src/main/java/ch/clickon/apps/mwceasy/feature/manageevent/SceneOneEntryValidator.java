/*
 * Validates the first step of event entry: an entry passes only when its title is neither null nor
 * empty. setEventDataEntry must be called before either check.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SceneOneEntryValidator implements EventEntryValidator {

    /**
     * Null until setEventDataEntry runs, so calling isEntryValid or isTitleValid first throws
     * NullPointerException.
     */
    private EventDataEntry dataEntry;

    @Override
    public void setEventDataEntry(@NonNull EventDataEntry dataEntry) {
        this.dataEntry = dataEntry;
    }

    @Override
    public boolean isEntryValid() {
        boolean isValid = true;
        if (isEmpty(dataEntry.getTitle())) {
            isValid = false;
        }
        return isValid;
    }

    public boolean isTitleValid() {
        return !isEmpty(dataEntry.getTitle());
    }

    /**
     * A title made only of spaces, such as " ", counts as not empty.
     */
    private boolean isEmpty(@Nullable String title) {
        return title == null || title.isEmpty();
    }
}
