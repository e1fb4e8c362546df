/*
 * Unchecked exception; BadgeActivity throws it when the guest id extra is absent.
 */
package ch.clickon.apps.mwceasy.exception;

public class NullGuestIdException extends RuntimeException {

}
