/*
 * Single-method contract for components that can carry out a log-off.
 */
package ch.clickon.apps.mwceasy.utils;

public interface LogOffable {

    void doLogOff();
}
