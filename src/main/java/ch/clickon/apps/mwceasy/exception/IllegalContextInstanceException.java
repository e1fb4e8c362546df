/*
 * Unchecked exception with a message, thrown when a context lacks a required interface.
 */
package ch.clickon.apps.mwceasy.exception;

public class IllegalContextInstanceException extends RuntimeException {
    public IllegalContextInstanceException(String detailMessage) {
        super(detailMessage);
    }
}
