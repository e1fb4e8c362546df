/*
 * Thrown by ResourcesHelper when it is asked for a key it does not map.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data;

public class IllegalResourceKeyException extends IllegalArgumentException {

}
