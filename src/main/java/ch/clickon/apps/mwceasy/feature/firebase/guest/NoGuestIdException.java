/*
 * Unchecked exception with no message or fields of its own; callers can tell it apart only by its
 * type.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

public class NoGuestIdException extends RuntimeException {
}
