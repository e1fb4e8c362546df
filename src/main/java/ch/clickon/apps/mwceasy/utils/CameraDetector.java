/*
 * Reports whether the device has a rear-facing camera.
 */
package ch.clickon.apps.mwceasy.utils;

public interface CameraDetector {
	boolean getHasRearCamera();
}
