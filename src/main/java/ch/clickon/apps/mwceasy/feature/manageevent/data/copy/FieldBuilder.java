/*
 * Converts a data object into the string sent as a single request field.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.copy;

public interface FieldBuilder<T> {

    String getField(T data);
}
