package ch.clickon.apps.mwceasy.feature.manageevent;

/**
 * Provide a method to check if an UI input is valid.
 */
public interface EntryValidator {

    /**
     * Returns true when the current input can be accepted.
     */
    boolean isEntryValid();
}
