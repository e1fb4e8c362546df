package ch.clickon.apps.mwceasy.feature.manageevent;

/**
 * An exception thrown if the argument used to get a new scene is illegal.
 */
public class IllegalSceneArgumentException extends IllegalArgumentException {
}
