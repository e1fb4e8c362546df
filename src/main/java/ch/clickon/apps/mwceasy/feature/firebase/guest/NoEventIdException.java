/*
 * Unchecked exception with no message or fields of its own; its type is the only detail it
 * carries.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

public class NoEventIdException extends RuntimeException {
}
