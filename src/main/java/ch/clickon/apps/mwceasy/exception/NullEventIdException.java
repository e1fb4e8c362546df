/*
 * Unchecked exception; BadgeActivity throws it when the event id extra is absent.
 */
package ch.clickon.apps.mwceasy.exception;

public class NullEventIdException extends RuntimeException {

}
