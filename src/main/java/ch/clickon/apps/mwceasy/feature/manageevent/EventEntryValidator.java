package ch.clickon.apps.mwceasy.feature.manageevent;

import android.support.annotation.NonNull;

/**
 * Specify the contract for a validator for [EventDataEntry].
 */
public interface EventEntryValidator extends EntryValidator {

    /**
     * Gives the validator the entry that isEntryValid() then checks.
     */
    void setEventDataEntry(@NonNull EventDataEntry entry);
}
