/*
 * Checked exception with no fields, constructors or messages of its own.
 */
package ch.clickon.apps.mwceasy.utils;

public class NoMountedStorageException extends Exception {
}
