/*
 * Unchecked exception carrying no message or state beyond RuntimeException.
 */
package ch.clickon.apps.mwceasy.exception;

public class NullEventException extends RuntimeException {
}
